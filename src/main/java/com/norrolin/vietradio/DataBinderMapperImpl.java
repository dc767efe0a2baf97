/*
 * Maps the app's layout resources to their data-binding classes and back. getDataBinder first
 * turns an R.layout ID into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before building the matching
 * binding, so the local constants, the tag strings in the switch and InnerLayoutIdLookup must
 * agree entry for entry. getLayoutId runs the other way, from tag to resource ID, and
 * convertBrIdToString turns a BR variable number into its name through InnerBrLookup. Layouts it
 * does not know yield null, and collectDependencies names two further mappers.
 */
package com.norrolin.vietradio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.databinding.ActivityAboutBindingImpl;
import com.norrolin.vietradio.databinding.ActivitySplashBindingImpl;
import com.norrolin.vietradio.databinding.DialogSourceBottomSheetBindingImpl;
import com.norrolin.vietradio.databinding.DialogTimerBindingImpl;
import com.norrolin.vietradio.databinding.FragmentBottomSheetDialogBindingImpl;
import com.norrolin.vietradio.databinding.FragmentChannelListBindingImpl;
import com.norrolin.vietradio.databinding.FragmentFavouriteBindingImpl;
import com.norrolin.vietradio.databinding.FragmentMainBindingImpl;
import com.norrolin.vietradio.databinding.FragmentMusicChannelsCategoryBindingImpl;
import com.norrolin.vietradio.databinding.FragmentPlayAudioBindingImpl;
import com.norrolin.vietradio.databinding.FragmentRadioChannelsCategoryBindingImpl;
import com.norrolin.vietradio.databinding.FragmentSearchChannelBindingImpl;
import com.norrolin.vietradio.databinding.ItemChannelBindingImpl;
import com.norrolin.vietradio.databinding.ItemCoverflowViewBindingImpl;
import com.norrolin.vietradio.databinding.ItemSettingBindingImpl;
import com.norrolin.vietradio.databinding.LayoutBackBindingImpl;
import com.norrolin.vietradio.databinding.LayoutBottomPlayBindingImpl;
import com.norrolin.vietradio.databinding.LayoutNumberPickerBindingImpl;
import com.norrolin.vietradio.databinding.LayoutSearchTopBindingImpl;
import com.norrolin.vietradio.databinding.LayoutToolbarBackBindingImpl;
import com.norrolin.vietradio.databinding.LayoutToolbarPlayBindingImpl;

import common.ads.config.keys.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run 1 to 21 with no gaps. None may be 0, because SparseIntArray.get
   * returns 0 for an absent key and getDataBinder reads 0 as a layout it does not handle.
   */
  public static final int LAYOUT_ACTIVITYABOUT = 1;

  public static final int LAYOUT_ACTIVITYSPLASH = 2;

  public static final int LAYOUT_DIALOGSOURCEBOTTOMSHEET = 3;

  public static final int LAYOUT_DIALOGTIMER = 4;

  public static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 5;

  public static final int LAYOUT_FRAGMENTCHANNELLIST = 6;

  public static final int LAYOUT_FRAGMENTFAVOURITE = 7;

  public static final int LAYOUT_FRAGMENTMAIN = 8;

  public static final int LAYOUT_FRAGMENTMUSICCHANNELSCATEGORY = 9;

  public static final int LAYOUT_FRAGMENTPLAYAUDIO = 10;

  public static final int LAYOUT_FRAGMENTRADIOCHANNELSCATEGORY = 11;

  public static final int LAYOUT_FRAGMENTSEARCHCHANNEL = 12;

  public static final int LAYOUT_ITEMCHANNEL = 13;

  public static final int LAYOUT_ITEMCOVERFLOWVIEW = 14;

  public static final int LAYOUT_ITEMSETTING = 15;

  public static final int LAYOUT_LAYOUTBACK = 16;

  public static final int LAYOUT_LAYOUTBOTTOMPLAY = 17;

  public static final int LAYOUT_LAYOUTNUMBERPICKER = 18;

  public static final int LAYOUT_LAYOUTSEARCHTOP = 19;

  public static final int LAYOUT_LAYOUTTOOLBARBACK = 20;

  /**
   * Highest local number. With 21 layouts it also matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to both inner lookup tables.
   */
  public static final int LAYOUT_LAYOUTTOOLBARPLAY = 21;

  /**
   * Keyed by R.layout values, which are resource IDs rather than the numbers 1 to 21, so a sparse
   * map is used instead of an indexed array; it is filled once in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs one layout with its local constant. Adding a layout needs a new constant, a
    // put here, a switch case with its tag string, and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_source_bottom_sheet, LAYOUT_DIALOGSOURCEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timer, LAYOUT_DIALOGTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_list, LAYOUT_FRAGMENTCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite, LAYOUT_FRAGMENTFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_channels_category, LAYOUT_FRAGMENTMUSICCHANNELSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_audio, LAYOUT_FRAGMENTPLAYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_channels_category, LAYOUT_FRAGMENTRADIOCHANNELSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_channel, LAYOUT_FRAGMENTSEARCHCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coverflow_view, LAYOUT_ITEMCOVERFLOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_back, LAYOUT_LAYOUTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_play, LAYOUT_LAYOUTBOTTOMPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_picker, LAYOUT_LAYOUTNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_top, LAYOUT_LAYOUTSEARCHTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_back, LAYOUT_LAYOUTTOOLBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_play, LAYOUT_LAYOUTTOOLBARPLAY);
  }

  /**
   * Resolves a single inflated root view. Example: layoutId R.layout.item_channel maps to 13, the
   * case LAYOUT_ITEMCHANNEL. A tag of "layout/item_channel_0" yields a new ItemChannelBindingImpl,
   * while any other non-null tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the tag check and the switch and falls through
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so views of other layouts
      // never hit the missing-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one rule: the tag must equal the exact string also listed in
      // InnerLayoutIdLookup. Otherwise the exception message comes from
      // DefaultAdIdKeys.buildMessage, given fixed text naming the layout and the tag received.
      switch(localizedLayoutId) {
        // The "_0" suffix is part of the string the root view must carry; a tag for the same
        // layout with any other suffix does not match and throws.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for activity_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSOURCEBOTTOMSHEET: {
          if ("layout/dialog_source_bottom_sheet_0".equals(tag)) {
            return new DialogSourceBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for dialog_source_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGTIMER: {
          if ("layout/dialog_timer_0".equals(tag)) {
            return new DialogTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for dialog_timer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
          if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_bottom_sheet_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHANNELLIST: {
          if ("layout/fragment_channel_list_0".equals(tag)) {
            return new FragmentChannelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_channel_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFAVOURITE: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new FragmentFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_favourite is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_main is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMUSICCHANNELSCATEGORY: {
          if ("layout/fragment_music_channels_category_0".equals(tag)) {
            return new FragmentMusicChannelsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_music_channels_category is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPLAYAUDIO: {
          if ("layout/fragment_play_audio_0".equals(tag)) {
            return new FragmentPlayAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_play_audio is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRADIOCHANNELSCATEGORY: {
          if ("layout/fragment_radio_channels_category_0".equals(tag)) {
            return new FragmentRadioChannelsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_radio_channels_category is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHCHANNEL: {
          if ("layout/fragment_search_channel_0".equals(tag)) {
            return new FragmentSearchChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for fragment_search_channel is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCHANNEL: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for item_channel is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCOVERFLOWVIEW: {
          if ("layout/item_coverflow_view_0".equals(tag)) {
            return new ItemCoverflowViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for item_coverflow_view is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for item_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBACK: {
          if ("layout/layout_back_0".equals(tag)) {
            return new LayoutBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_back is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBOTTOMPLAY: {
          if ("layout/layout_bottom_play_0".equals(tag)) {
            return new LayoutBottomPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_bottom_play is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTNUMBERPICKER: {
          if ("layout/layout_number_picker_0".equals(tag)) {
            return new LayoutNumberPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_number_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSEARCHTOP: {
          if ("layout/layout_search_top_0".equals(tag)) {
            return new LayoutSearchTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_search_top is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOOLBARBACK: {
          if ("layout/layout_toolbar_back_0".equals(tag)) {
            return new LayoutToolbarBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_toolbar_back is invalid. Received: ", tag));
        }
        // Last of the 21 cases. The lookup holds only the values 1 to 21, each with a case, so the
        // switch needs no default.
        case  LAYOUT_LAYOUTTOOLBARPLAY: {
          if ("layout/layout_toolbar_play_0".equals(tag)) {
            return new LayoutToolbarPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DefaultAdIdKeys.buildMessage("The tag for layout_toolbar_play is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Known layouts either return
    // a binding or throw.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. The tag is read from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, only known layouts are checked for a tag. An untagged first
    // view of a known layout throws RuntimeException.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches the null
      // return. None of these layouts is resolved through this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check. A tag such as "layout/dialog_timer_0" returns R.layout.dialog_timer.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null, and any tag not in InnerLayoutIdLookup, both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps unboxing safe from a missing key, which returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR number into its variable name, for example 18 into "playController". Numbers
   * outside 0 to 20 give null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These two mappers cover the base adapters library and the com.app.mylibrary module, whose
    // layouts and variables are not in this mapper's own tables.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR IDs. Each number and string must match the BR field of the same value, because
   * convertBrIdToString returns these strings.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // 0 is "_all", matching BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomSheetSetting");
      sKeys.put(2, "cusDialogTimer");
      sKeys.put(3, "itemChannel");
      sKeys.put(4, "itemCoverFlow");
      sKeys.put(5, "itemSetting");
      sKeys.put(6, "layoutAbout");
      sKeys.put(7, "layoutBack");
      sKeys.put(8, "layoutBottomPlay");
      sKeys.put(9, "layoutNumberPicker");
      sKeys.put(10, "layoutSearchTop");
      sKeys.put(11, "layoutToolbarBack");
      sKeys.put(12, "layoutToolbarPlay");
      sKeys.put(13, "mainFav");
      sKeys.put(14, "mainFragment");
      sKeys.put(15, "mainMusic");
      sKeys.put(16, "mainSearch");
      sKeys.put(17, "mainSplash");
      sKeys.put(18, "playController");
      sKeys.put(19, "radioChannelCategory");
      sKeys.put(20, "radioChannelList");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the same strings getDataBinder compares
   * against, so a renamed tag must change in both places.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Values are the same R.layout IDs that are keyed in INTERNAL_LAYOUT_ID_LOOKUP, written with
      // the fully qualified R class of this package.
      sKeys.put("layout/activity_about_0", com.norrolin.vietradio.R.layout.activity_about);
      sKeys.put("layout/activity_splash_0", com.norrolin.vietradio.R.layout.activity_splash);
      sKeys.put("layout/dialog_source_bottom_sheet_0", com.norrolin.vietradio.R.layout.dialog_source_bottom_sheet);
      sKeys.put("layout/dialog_timer_0", com.norrolin.vietradio.R.layout.dialog_timer);
      sKeys.put("layout/fragment_bottom_sheet_dialog_0", com.norrolin.vietradio.R.layout.fragment_bottom_sheet_dialog);
      sKeys.put("layout/fragment_channel_list_0", com.norrolin.vietradio.R.layout.fragment_channel_list);
      sKeys.put("layout/fragment_favourite_0", com.norrolin.vietradio.R.layout.fragment_favourite);
      sKeys.put("layout/fragment_main_0", com.norrolin.vietradio.R.layout.fragment_main);
      sKeys.put("layout/fragment_music_channels_category_0", com.norrolin.vietradio.R.layout.fragment_music_channels_category);
      sKeys.put("layout/fragment_play_audio_0", com.norrolin.vietradio.R.layout.fragment_play_audio);
      sKeys.put("layout/fragment_radio_channels_category_0", com.norrolin.vietradio.R.layout.fragment_radio_channels_category);
      sKeys.put("layout/fragment_search_channel_0", com.norrolin.vietradio.R.layout.fragment_search_channel);
      sKeys.put("layout/item_channel_0", com.norrolin.vietradio.R.layout.item_channel);
      sKeys.put("layout/item_coverflow_view_0", com.norrolin.vietradio.R.layout.item_coverflow_view);
      sKeys.put("layout/item_setting_0", com.norrolin.vietradio.R.layout.item_setting);
      sKeys.put("layout/layout_back_0", com.norrolin.vietradio.R.layout.layout_back);
      sKeys.put("layout/layout_bottom_play_0", com.norrolin.vietradio.R.layout.layout_bottom_play);
      sKeys.put("layout/layout_number_picker_0", com.norrolin.vietradio.R.layout.layout_number_picker);
      sKeys.put("layout/layout_search_top_0", com.norrolin.vietradio.R.layout.layout_search_top);
      sKeys.put("layout/layout_toolbar_back_0", com.norrolin.vietradio.R.layout.layout_toolbar_back);
      sKeys.put("layout/layout_toolbar_play_0", com.norrolin.vietradio.R.layout.layout_toolbar_play);
    }
  }
}
