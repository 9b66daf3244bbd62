package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it hands every lookup to the
 * app module's mapper, which adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talvono.djj362.DataBinderMapperImpl());
    }
}
