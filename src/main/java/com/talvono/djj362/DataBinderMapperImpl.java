/*
 * Maps layout resource ids and root-view tags to generated binding classes for the data binding
 * runtime. A layout id is first translated through layoutCodes into a local code from 1 to 26.
 * getDataBinder switches on that code, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and builds the matching binding class. getLayoutId goes the other way,
 * turning such a tag back into a layout id through InnerLayoutIdLookup, and convertBrIdToString
 * resolves binding-variable ids through InnerBrLookup. The tables are filled once in static
 * initializers, and this class only reads them afterwards.
 */
package com.talvono.djj362;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvono.djj362.databinding.ActivityAboutMeBindingImpl;
import com.talvono.djj362.databinding.ActivityAddressPoiBindingImpl;
import com.talvono.djj362.databinding.ActivityAimDescriptionsBindingImpl;
import com.talvono.djj362.databinding.ActivityBaiduStreetviewBindingImpl;
import com.talvono.djj362.databinding.ActivityCityClassessBindingImpl;
import com.talvono.djj362.databinding.ActivityFeedBackBindingImpl;
import com.talvono.djj362.databinding.ActivityFradienterBindingImpl;
import com.talvono.djj362.databinding.ActivityInternalListBindingImpl;
import com.talvono.djj362.databinding.ActivityListBindingImpl;
import com.talvono.djj362.databinding.ActivityMainBindingImpl;
import com.talvono.djj362.databinding.ActivityPressureBindingImpl;
import com.talvono.djj362.databinding.ActivityPrivacyBindingImpl;
import com.talvono.djj362.databinding.ActivityRadarBindingImpl;
import com.talvono.djj362.databinding.ActivitySearchBindingImpl;
import com.talvono.djj362.databinding.ActivitySearchStreetBindingImpl;
import com.talvono.djj362.databinding.ActivityShareAppBindingImpl;
import com.talvono.djj362.databinding.ActivitySurveyingMappingBindingImpl;
import com.talvono.djj362.databinding.ActivityWebBindingImpl;
import com.talvono.djj362.databinding.ActivityWelcomeBindingImpl;
import com.talvono.djj362.databinding.FragmentCompbumBindingImpl;
import com.talvono.djj362.databinding.FragmentHomeBindingImpl;
import com.talvono.djj362.databinding.FragmentInternalListLeftBindingImpl;
import com.talvono.djj362.databinding.FragmentInternalListRightBindingImpl;
import com.talvono.djj362.databinding.FragmentItemHomeBindingImpl;
import com.talvono.djj362.databinding.FragmentMapBindingImpl;
import com.talvono.djj362.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates a layout resource id into the case number used by getDataBinder's switch.
   * SparseIntArray returns 0 for a missing key, so 0 is never used as a code and callers test for
   * a value above 0 to tell a known layout from an unknown one. The initial capacity of 26 equals
   * the number of entries put below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(26);

  static {
    // Codes run in the same order as the switch cases. Adding a layout needs three matching
    // changes: a new code here, a case in getDataBinder with the same number, and a tag entry in
    // InnerLayoutIdLookup. Without all three, that layout's binding can't be created or its tag
    // can't be resolved.
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_about_me, 1);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_address_poi, 2);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_aim_descriptions, 3);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_baidu_streetview, 4);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_city_classess, 5);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_feed_back, 6);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_fradienter, 7);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_internal_list, 8);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_list, 9);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_main, 10);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_pressure, 11);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_privacy, 12);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_radar, 13);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_search, 14);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_search_street, 15);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_share_app, 16);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_surveying_mapping, 17);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_web, 18);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.activity_welcome, 19);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_compbum, 20);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_home, 21);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_internal_list_left, 22);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_internal_list_right, 23);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_item_home, 24);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_map, 25);
    layoutCodes.put(com.xkzd.arqqwxdtdh.R.layout.fragment_mine, 26);
  }

  /**
   * Returns mappers from two libraries so that layouts belonging to those libraries can also be
   * bound. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For example, the id of activity_main
   * reads code 10 from layoutCodes, the root tag must equal "layout/activity_main_0", and an
   * ActivityMainBindingImpl wrapping that view is returned. An id missing from layoutCodes reads
   * as 0 and returns null without the view being touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's. A known layout
      // whose root has no tag fails with an exception rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of its own layout. Any other tag throws
      // IllegalArgumentException naming the expected layout and the tag received, so no binding is
      // built against a view tree of a different layout.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_address_poi_0".equals(tag)) {
            return new ActivityAddressPoiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_poi is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_aim_descriptions_0".equals(tag)) {
            return new ActivityAimDescriptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_aim_descriptions is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_baidu_streetview_0".equals(tag)) {
            return new ActivityBaiduStreetviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_baidu_streetview is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_city_classess_0".equals(tag)) {
            return new ActivityCityClassessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_classess is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_fradienter_0".equals(tag)) {
            return new ActivityFradienterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fradienter is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_internal_list_0".equals(tag)) {
            return new ActivityInternalListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_internal_list is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_pressure_0".equals(tag)) {
            return new ActivityPressureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pressure is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_radar_0".equals(tag)) {
            return new ActivityRadarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_radar is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_search_street_0".equals(tag)) {
            return new ActivitySearchStreetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_surveying_mapping_0".equals(tag)) {
            return new ActivitySurveyingMappingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_surveying_mapping is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_compbum_0".equals(tag)) {
            return new FragmentCompbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compbum is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_internal_list_left_0".equals(tag)) {
            return new FragmentInternalListLeftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_internal_list_left is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_internal_list_right_0".equals(tag)) {
            return new FragmentInternalListRightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_internal_list_right is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_item_home_0".equals(tag)) {
            return new FragmentItemHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_home is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that have no code in layoutCodes, because each code from 1 to 26
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts bound from several root views. It returns null for a null or empty array
   * and for an unknown layout id. For a known id it requires the first view to carry a tag and
   * throws if it has none. It then still returns null, since no case here constructs a binding
   * from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag convention: a root tag such as "layout/fragment_map_0" yields the resource id
   * of fragment_map. Null tags and unrecognized tags both give 0, so the result alone can't tell
   * the two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map returns a boxed Integer that is null for a missing key. It is tested before unboxing
    // so an unknown tag yields 0 instead of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name, "_all". For any other id, SparseArray.get returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Binding-variable names keyed by id, holding only the entry for id 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same root tags that getDataBinder compares against, and values are the same
   * layout ids that key layoutCodes. Both tables must therefore list the same 26 layouts, with tag
   * strings matching the case checks character for character.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      sKeys.put("layout/activity_about_me_0", com.xkzd.arqqwxdtdh.R.layout.activity_about_me);
      sKeys.put("layout/activity_address_poi_0", com.xkzd.arqqwxdtdh.R.layout.activity_address_poi);
      sKeys.put("layout/activity_aim_descriptions_0", com.xkzd.arqqwxdtdh.R.layout.activity_aim_descriptions);
      sKeys.put("layout/activity_baidu_streetview_0", com.xkzd.arqqwxdtdh.R.layout.activity_baidu_streetview);
      sKeys.put("layout/activity_city_classess_0", com.xkzd.arqqwxdtdh.R.layout.activity_city_classess);
      sKeys.put("layout/activity_feed_back_0", com.xkzd.arqqwxdtdh.R.layout.activity_feed_back);
      sKeys.put("layout/activity_fradienter_0", com.xkzd.arqqwxdtdh.R.layout.activity_fradienter);
      sKeys.put("layout/activity_internal_list_0", com.xkzd.arqqwxdtdh.R.layout.activity_internal_list);
      sKeys.put("layout/activity_list_0", com.xkzd.arqqwxdtdh.R.layout.activity_list);
      sKeys.put("layout/activity_main_0", com.xkzd.arqqwxdtdh.R.layout.activity_main);
      sKeys.put("layout/activity_pressure_0", com.xkzd.arqqwxdtdh.R.layout.activity_pressure);
      sKeys.put("layout/activity_privacy_0", com.xkzd.arqqwxdtdh.R.layout.activity_privacy);
      sKeys.put("layout/activity_radar_0", com.xkzd.arqqwxdtdh.R.layout.activity_radar);
      sKeys.put("layout/activity_search_0", com.xkzd.arqqwxdtdh.R.layout.activity_search);
      sKeys.put("layout/activity_search_street_0", com.xkzd.arqqwxdtdh.R.layout.activity_search_street);
      sKeys.put("layout/activity_share_app_0", com.xkzd.arqqwxdtdh.R.layout.activity_share_app);
      sKeys.put("layout/activity_surveying_mapping_0", com.xkzd.arqqwxdtdh.R.layout.activity_surveying_mapping);
      sKeys.put("layout/activity_web_0", com.xkzd.arqqwxdtdh.R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", com.xkzd.arqqwxdtdh.R.layout.activity_welcome);
      sKeys.put("layout/fragment_compbum_0", com.xkzd.arqqwxdtdh.R.layout.fragment_compbum);
      sKeys.put("layout/fragment_home_0", com.xkzd.arqqwxdtdh.R.layout.fragment_home);
      sKeys.put("layout/fragment_internal_list_left_0", com.xkzd.arqqwxdtdh.R.layout.fragment_internal_list_left);
      sKeys.put("layout/fragment_internal_list_right_0", com.xkzd.arqqwxdtdh.R.layout.fragment_internal_list_right);
      sKeys.put("layout/fragment_item_home_0", com.xkzd.arqqwxdtdh.R.layout.fragment_item_home);
      sKeys.put("layout/fragment_map_0", com.xkzd.arqqwxdtdh.R.layout.fragment_map);
      sKeys.put("layout/fragment_mine_0", com.xkzd.arqqwxdtdh.R.layout.fragment_mine);
    }
  }
}
