package androidx.databinding;

/**
 * The binding-adapter component that the binding compiler makes per app. No layout here uses a
 * binding adapter that needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
