/*
 * Resolves Android data binding requests for this app's layouts. Given an R.layout id and an
 * inflated root view, getDataBinder picks the matching binding class, and getLayoutId maps a
 * root-view tag string back to an R.layout id. The resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant that drives a switch. The view's tag must
 * then equal the expected "layout/<name>_0" string before a binding is built. The static tables
 * are filled once in static initializers and only read afterwards by every call, and
 * collectDependencies returns the library's base adapter mapper.
 */
package com.cynemex.aimusic403;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityAboutMeBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityContentEmptyBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityCreationBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityCreationResultBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityFeedBackBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityFormulaBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityGenerateBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityGeneratel2BindingImpl;
import com.cynemex.aimusic403.databinding.ActivityGeneratel3BindingImpl;
import com.cynemex.aimusic403.databinding.ActivityGenreOrStyleBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityLoginDaohang19BindingImpl;
import com.cynemex.aimusic403.databinding.ActivityMainBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityMineMainBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityPassWordHelpBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityPayBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityPrivacyBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityRegisterDaohang19BindingImpl;
import com.cynemex.aimusic403.databinding.ActivityRegisterSmsBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityResetPassWordBindingImpl;
import com.cynemex.aimusic403.databinding.ActivitySameMusicBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityShareAppBindingImpl;
import com.cynemex.aimusic403.databinding.ActivitySplLaunchBindingImpl;
import com.cynemex.aimusic403.databinding.ActivitySplashBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityVipGoldBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityVipGoldHistoryBindingImpl;
import com.cynemex.aimusic403.databinding.ActivityWebBindingImpl;
import com.cynemex.aimusic403.databinding.DialogLoginBindingImpl;
import com.cynemex.aimusic403.databinding.DialogRegisterBindingImpl;
import com.cynemex.aimusic403.databinding.DialogResetPasswordBindingImpl;
import com.cynemex.aimusic403.databinding.EmptyLayoutBindingImpl;
import com.cynemex.aimusic403.databinding.FragmentGeneratel2BindingImpl;
import com.cynemex.aimusic403.databinding.FragmentGeneratel3BindingImpl;
import com.cynemex.aimusic403.databinding.FragmentGeneratelBindingImpl;
import com.cynemex.aimusic403.databinding.FragmentHomeBindingImpl;
import com.cynemex.aimusic403.databinding.FragmentMusicRecordBindingImpl;
import com.cynemex.aimusic403.databinding.FragmentPlayingBindingImpl;
import com.cynemex.aimusic403.databinding.FragmentSettingBindingImpl;
import com.cynemex.aimusic403.databinding.ItemGoldBindingImpl;
import com.cynemex.aimusic403.databinding.ItemGoldHistoryBindingImpl;
import com.cynemex.aimusic403.databinding.ItemMusicModelBindingImpl;
import com.cynemex.aimusic403.databinding.ItemMusicPlayListBindingImpl;
import com.cynemex.aimusic403.databinding.ItemMusicRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup tag entry. A layout missing from the lookup makes getDataBinder return null,
 * and one missing from the tag table makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 42 without gaps or repeats. None may be 0, because getDataBinder reads
   * 0 from INTERNAL_LAYOUT_ID_LOOKUP as "layout not known here".
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYCONTENTEMPTY = 2;

  private static final int LAYOUT_ACTIVITYCREATION = 3;

  private static final int LAYOUT_ACTIVITYCREATIONRESULT = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFORMULA = 6;

  private static final int LAYOUT_ACTIVITYGENERATE = 7;

  private static final int LAYOUT_ACTIVITYGENERATEL2 = 8;

  private static final int LAYOUT_ACTIVITYGENERATEL3 = 9;

  private static final int LAYOUT_ACTIVITYGENREORSTYLE = 10;

  private static final int LAYOUT_ACTIVITYLOGINDAOHANG19 = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMINEMAIN = 13;

  private static final int LAYOUT_ACTIVITYPASSWORDHELP = 14;

  private static final int LAYOUT_ACTIVITYPAY = 15;

  private static final int LAYOUT_ACTIVITYPRIVACY = 16;

  private static final int LAYOUT_ACTIVITYREGISTERDAOHANG19 = 17;

  private static final int LAYOUT_ACTIVITYREGISTERSMS = 18;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 19;

  private static final int LAYOUT_ACTIVITYSAMEMUSIC = 20;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 21;

  private static final int LAYOUT_ACTIVITYSPLLAUNCH = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYVIPGOLD = 24;

  private static final int LAYOUT_ACTIVITYVIPGOLDHISTORY = 25;

  private static final int LAYOUT_ACTIVITYWEB = 26;

  private static final int LAYOUT_DIALOGLOGIN = 27;

  private static final int LAYOUT_DIALOGREGISTER = 28;

  private static final int LAYOUT_DIALOGRESETPASSWORD = 29;

  private static final int LAYOUT_EMPTYLAYOUT = 30;

  private static final int LAYOUT_FRAGMENTGENERATEL = 31;

  private static final int LAYOUT_FRAGMENTGENERATEL2 = 32;

  private static final int LAYOUT_FRAGMENTGENERATEL3 = 33;

  private static final int LAYOUT_FRAGMENTHOME = 34;

  private static final int LAYOUT_FRAGMENTMUSICRECORD = 35;

  private static final int LAYOUT_FRAGMENTPLAYING = 36;

  private static final int LAYOUT_FRAGMENTSETTING = 37;

  private static final int LAYOUT_ITEMGOLD = 38;

  private static final int LAYOUT_ITEMGOLDHISTORY = 39;

  private static final int LAYOUT_ITEMMUSICMODEL = 40;

  private static final int LAYOUT_ITEMMUSICPLAYLIST = 41;

  /**
   * 42 is the highest local id and equals the number of layouts, which matches the initial
   * capacity given to both lookup tables below.
   */
  private static final int LAYOUT_ITEMMUSICRECORD = 42;

  /**
   * Maps R.layout resource ids to the dense LAYOUT_ constants above, so getDataBinder can switch
   * on fixed small values. A capacity of 42 gives one slot per layout, so filling it needs no
   * growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs a resource id with its local constant; for example, activity_about_me's id
    // maps to 1. A second put with the same resource id would overwrite the earlier value, not add
    // a new entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_empty, LAYOUT_ACTIVITYCONTENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creation, LAYOUT_ACTIVITYCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creation_result, LAYOUT_ACTIVITYCREATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_formula, LAYOUT_ACTIVITYFORMULA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate, LAYOUT_ACTIVITYGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generatel2, LAYOUT_ACTIVITYGENERATEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generatel3, LAYOUT_ACTIVITYGENERATEL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_genre_or_style, LAYOUT_ACTIVITYGENREORSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_daohang19, LAYOUT_ACTIVITYLOGINDAOHANG19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_main, LAYOUT_ACTIVITYMINEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_word_help, LAYOUT_ACTIVITYPASSWORDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_daohang19, LAYOUT_ACTIVITYREGISTERDAOHANG19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_sms, LAYOUT_ACTIVITYREGISTERSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pass_word, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_same_music, LAYOUT_ACTIVITYSAMEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spl_launch, LAYOUT_ACTIVITYSPLLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gold, LAYOUT_ACTIVITYVIPGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gold_history, LAYOUT_ACTIVITYVIPGOLDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_register, LAYOUT_DIALOGREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reset_password, LAYOUT_DIALOGRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generatel, LAYOUT_FRAGMENTGENERATEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generatel2, LAYOUT_FRAGMENTGENERATEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generatel3, LAYOUT_FRAGMENTGENERATEL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_record, LAYOUT_FRAGMENTMUSICRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playing, LAYOUT_FRAGMENTPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gold, LAYOUT_ITEMGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gold_history, LAYOUT_ITEMGOLDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_model, LAYOUT_ITEMMUSICMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_play_list, LAYOUT_ITEMMUSICPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_record, LAYOUT_ITEMMUSICRECORD);
  }

  /**
   * Returns a new binding for a single-root layout. Example: layoutId R.layout.activity_main gives
   * local id 12, and a root tagged "layout/activity_main_0" yields an ActivityMainBindingImpl. The
   * same id with any other tag throws IllegalArgumentException, a null tag throws
   * RuntimeException, and an id not in the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unmapped key, so any layout id not registered in the
    // static block gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are known layouts; everything else skips straight to the null return at
    // the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so layouts outside the table never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact string match on the tag, construction of the
      // binding with component and view, and otherwise a throw that names the layout and shows the
      // received tag. No case falls through, because each ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // just fails the match and reaches the throw rather than causing a ClassCastException.
          if ("layout/activity_about_me_0".equals(tag)) {
            // Each successful call constructs a fresh binding object; this mapper caches and
            // reuses nothing.
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // The message embeds the actual tag through string concatenation, for example
          // "...Received: layout/activity_main_0" when a main-screen root is passed with the
          // about-me layout id.
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTEMPTY: {
          if ("layout/activity_content_empty_0".equals(tag)) {
            return new ActivityContentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATION: {
          if ("layout/activity_creation_0".equals(tag)) {
            return new ActivityCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATIONRESULT: {
          if ("layout/activity_creation_result_0".equals(tag)) {
            return new ActivityCreationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creation_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMULA: {
          if ("layout/activity_formula_0".equals(tag)) {
            return new ActivityFormulaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_formula is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATE: {
          if ("layout/activity_generate_0".equals(tag)) {
            return new ActivityGenerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEL2: {
          if ("layout/activity_generatel2_0".equals(tag)) {
            return new ActivityGeneratel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generatel2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEL3: {
          if ("layout/activity_generatel3_0".equals(tag)) {
            return new ActivityGeneratel3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generatel3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENREORSTYLE: {
          if ("layout/activity_genre_or_style_0".equals(tag)) {
            return new ActivityGenreOrStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_genre_or_style is invalid. Received: " + tag);
        }
        // The layout name must be spelled identically in the R.layout id, the tag literal and the
        // message. Here that name includes the digits 19, and this case succeeds only with that
        // exact tag.
        case  LAYOUT_ACTIVITYLOGINDAOHANG19: {
          if ("layout/activity_login_daohang19_0".equals(tag)) {
            return new ActivityLoginDaohang19BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_daohang19 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEMAIN: {
          if ("layout/activity_mine_main_0".equals(tag)) {
            return new ActivityMineMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDHELP: {
          if ("layout/activity_pass_word_help_0".equals(tag)) {
            return new ActivityPassWordHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_word_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDAOHANG19: {
          if ("layout/activity_register_daohang19_0".equals(tag)) {
            return new ActivityRegisterDaohang19BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_daohang19 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSMS: {
          if ("layout/activity_register_sms_0".equals(tag)) {
            return new ActivityRegisterSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_pass_word_0".equals(tag)) {
            return new ActivityResetPassWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pass_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAMEMUSIC: {
          if ("layout/activity_same_music_0".equals(tag)) {
            return new ActivitySameMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_same_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLLAUNCH: {
          if ("layout/activity_spl_launch_0".equals(tag)) {
            return new ActivitySplLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spl_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPGOLD: {
          if ("layout/activity_vip_gold_0".equals(tag)) {
            return new ActivityVipGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPGOLDHISTORY: {
          if ("layout/activity_vip_gold_history_0".equals(tag)) {
            return new ActivityVipGoldHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_gold_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Dialog layouts go through the same tag check and construction as activity layouts; the
        // mapper treats them no differently.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTER: {
          if ("layout/dialog_register_0".equals(tag)) {
            return new DialogRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESETPASSWORD: {
          if ("layout/dialog_reset_password_0".equals(tag)) {
            return new DialogResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLAYOUT: {
          if ("layout/empty_layout_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATEL: {
          if ("layout/fragment_generatel_0".equals(tag)) {
            return new FragmentGeneratelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generatel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATEL2: {
          if ("layout/fragment_generatel2_0".equals(tag)) {
            return new FragmentGeneratel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generatel2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATEL3: {
          if ("layout/fragment_generatel3_0".equals(tag)) {
            return new FragmentGeneratel3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generatel3 is invalid. Received: " + tag);
        }
        // Fragment layouts are resolved like every other single-root layout: a local id of 34
        // here, and then the tag must equal "layout/fragment_home_0".
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICRECORD: {
          if ("layout/fragment_music_record_0".equals(tag)) {
            return new FragmentMusicRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYING: {
          if ("layout/fragment_playing_0".equals(tag)) {
            return new FragmentPlayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Item layouts are bound one root view per call, so each list row that calls in gets its
        // own new ItemGoldBindingImpl.
        case  LAYOUT_ITEMGOLD: {
          if ("layout/item_gold_0".equals(tag)) {
            return new ItemGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOLDHISTORY: {
          if ("layout/item_gold_history_0".equals(tag)) {
            return new ItemGoldHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gold_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICMODEL: {
          if ("layout/item_music_model_0".equals(tag)) {
            return new ItemMusicModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICPLAYLIST: {
          if ("layout/item_music_play_list_0".equals(tag)) {
            return new ItemMusicPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_play_list is invalid. Received: " + tag);
        }
        // This is the last local id, 42. A new layout would take 43 and need its own case
        // alongside this one, plus entries in both lookup tables.
        case  LAYOUT_ITEMMUSICRECORD: {
          if ("layout/item_music_record_0".equals(tag)) {
            return new ItemMusicRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unmapped, because every mapped case returns or throws
    // before this point.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. Null or empty arrays give null,
   * and a mapped id whose first view has no tag throws. Any other input also ends in null, because
   * the switch below has no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: 0 from the SparseIntArray means the id is not
    // one of these layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, this switch matches nothing, and control falls to the null return for
      // every mapped layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder: it turns a root tag back into its R.layout
   * id and uses 0 as "not found". Example: "layout/fragment_home_0" returns
   * R.layout.fragment_home, while "layout/fragment_home_1" or null returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. The map holds no null key, so the result
    // would be the same either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a BR property id in InnerBrLookup. SparseArray.get yields null for any unregistered
   * id, so only id 0 produces a name, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call; the capacity of 1 matches the single dependency
   * added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class shares the simple name DataBinderMapperImpl
    // with this one, and importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from BR ids to property names, read by convertBrIdToString. It is static, so it is built
   * once when the nested class is first used and then shared by all mapper instances.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so the table never grows past its initial capacity of 1.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table from root-view tag strings to R.layout ids, read by getLayoutId. Its keys must be
   * exactly the strings the switch in getDataBinder compares against. Otherwise a tag could map to
   * a layout id whose own case then rejects that tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A capacity of 42 rounds up to a 64-slot table with a resize threshold of 48, so all 42
     * entries fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Each key is "layout/" plus the layout name plus "_0". The trailing "_0" is part of the key
      // and must match exactly.
      sKeys.put("layout/activity_about_me_0", com.hongcaob.yinyue.R.layout.activity_about_me);
      sKeys.put("layout/activity_content_empty_0", com.hongcaob.yinyue.R.layout.activity_content_empty);
      sKeys.put("layout/activity_creation_0", com.hongcaob.yinyue.R.layout.activity_creation);
      sKeys.put("layout/activity_creation_result_0", com.hongcaob.yinyue.R.layout.activity_creation_result);
      sKeys.put("layout/activity_feed_back_0", com.hongcaob.yinyue.R.layout.activity_feed_back);
      sKeys.put("layout/activity_formula_0", com.hongcaob.yinyue.R.layout.activity_formula);
      sKeys.put("layout/activity_generate_0", com.hongcaob.yinyue.R.layout.activity_generate);
      sKeys.put("layout/activity_generatel2_0", com.hongcaob.yinyue.R.layout.activity_generatel2);
      sKeys.put("layout/activity_generatel3_0", com.hongcaob.yinyue.R.layout.activity_generatel3);
      sKeys.put("layout/activity_genre_or_style_0", com.hongcaob.yinyue.R.layout.activity_genre_or_style);
      sKeys.put("layout/activity_login_daohang19_0", com.hongcaob.yinyue.R.layout.activity_login_daohang19);
      sKeys.put("layout/activity_main_0", com.hongcaob.yinyue.R.layout.activity_main);
      sKeys.put("layout/activity_mine_main_0", com.hongcaob.yinyue.R.layout.activity_mine_main);
      sKeys.put("layout/activity_pass_word_help_0", com.hongcaob.yinyue.R.layout.activity_pass_word_help);
      sKeys.put("layout/activity_pay_0", com.hongcaob.yinyue.R.layout.activity_pay);
      sKeys.put("layout/activity_privacy_0", com.hongcaob.yinyue.R.layout.activity_privacy);
      sKeys.put("layout/activity_register_daohang19_0", com.hongcaob.yinyue.R.layout.activity_register_daohang19);
      sKeys.put("layout/activity_register_sms_0", com.hongcaob.yinyue.R.layout.activity_register_sms);
      sKeys.put("layout/activity_reset_pass_word_0", com.hongcaob.yinyue.R.layout.activity_reset_pass_word);
      sKeys.put("layout/activity_same_music_0", com.hongcaob.yinyue.R.layout.activity_same_music);
      sKeys.put("layout/activity_share_app_0", com.hongcaob.yinyue.R.layout.activity_share_app);
      sKeys.put("layout/activity_spl_launch_0", com.hongcaob.yinyue.R.layout.activity_spl_launch);
      sKeys.put("layout/activity_splash_0", com.hongcaob.yinyue.R.layout.activity_splash);
      sKeys.put("layout/activity_vip_gold_0", com.hongcaob.yinyue.R.layout.activity_vip_gold);
      sKeys.put("layout/activity_vip_gold_history_0", com.hongcaob.yinyue.R.layout.activity_vip_gold_history);
      sKeys.put("layout/activity_web_0", com.hongcaob.yinyue.R.layout.activity_web);
      sKeys.put("layout/dialog_login_0", com.hongcaob.yinyue.R.layout.dialog_login);
      sKeys.put("layout/dialog_register_0", com.hongcaob.yinyue.R.layout.dialog_register);
      sKeys.put("layout/dialog_reset_password_0", com.hongcaob.yinyue.R.layout.dialog_reset_password);
      sKeys.put("layout/empty_layout_0", com.hongcaob.yinyue.R.layout.empty_layout);
      sKeys.put("layout/fragment_generatel_0", com.hongcaob.yinyue.R.layout.fragment_generatel);
      sKeys.put("layout/fragment_generatel2_0", com.hongcaob.yinyue.R.layout.fragment_generatel2);
      sKeys.put("layout/fragment_generatel3_0", com.hongcaob.yinyue.R.layout.fragment_generatel3);
      sKeys.put("layout/fragment_home_0", com.hongcaob.yinyue.R.layout.fragment_home);
      sKeys.put("layout/fragment_music_record_0", com.hongcaob.yinyue.R.layout.fragment_music_record);
      sKeys.put("layout/fragment_playing_0", com.hongcaob.yinyue.R.layout.fragment_playing);
      sKeys.put("layout/fragment_setting_0", com.hongcaob.yinyue.R.layout.fragment_setting);
      sKeys.put("layout/item_gold_0", com.hongcaob.yinyue.R.layout.item_gold);
      sKeys.put("layout/item_gold_history_0", com.hongcaob.yinyue.R.layout.item_gold_history);
      sKeys.put("layout/item_music_model_0", com.hongcaob.yinyue.R.layout.item_music_model);
      sKeys.put("layout/item_music_play_list_0", com.hongcaob.yinyue.R.layout.item_music_play_list);
      // This last entry pairs with the LAYOUT_ITEMMUSICRECORD case. Removing a layout means
      // deleting its line here as well as its constant, lookup entry and case, or getLayoutId will
      // still report it.
      sKeys.put("layout/item_music_record_0", com.hongcaob.yinyue.R.layout.item_music_record);
    }
  }
}
