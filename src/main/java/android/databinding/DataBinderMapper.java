/*
 * Maps a layout resource id and the tag on that layout's root view to a binding object, and maps
 * tag strings back to layout ids. For each layout there are two tagged variants, a "layout/" one
 * and a "layout-large/" one; getDataBinder turns the variant into the matching plain or Large
 * implementation class, while getLayoutId gives both variants the same layout id. Tag matching
 * first switches on the tag's hashCode and then confirms with equals. The class keeps no mutable
 * state, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Returns a new binding for a view inflated from layoutId, with the concrete class chosen by the
   * view's tag. Each known layout id gets its own block, and every block follows the same pattern:
   * read the tag, reject null, match it against the two variant strings, and throw if neither
   * matches. For example, layoutId activity_home with tag "layout-large/activity_home_0" hits the
   * case 80666313 label, passes equals, and returns ActivityHomeBindingLargeImpl.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The layoutId switch only selects which pair of tag strings to test. A layout id with no case
    // here skips every block and falls to the final return null.
    switch(layoutId) {
      case es.telnonia.R.layout.activity_home:
        {
          // The tag is read from the view passed in, so the caller must pass the root view whose
          // tag names the layout variant.
          final Object tag = view.getTag();
          // A missing tag is reported with a plain RuntimeException, which is distinct from the
          // IllegalArgumentException thrown further down for a tag that is present but matches
          // neither variant.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The integer case labels are compared with tag.hashCode(). A matching hash alone is not
          // enough, so each case also checks equals before it builds anything.
          switch(tag.hashCode()) {
            case 80666313: {
              // The equals check rules out a different object that happens to share this hash.
              // When it fails, break leaves only the inner switch, and control reaches the throw
              // below instead of any other case.
              if(tag.equals("layout-large/activity_home_0")) {
                return new es.telnonia.databinding.ActivityHomeBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case 293647131: {
              if(tag.equals("layout/activity_home_0")) {
                return new es.telnonia.databinding.ActivityHomeBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          // This is reached when the tag matches neither variant, for example a tag naming another
          // layout, or a non-String tag whose equals with these strings is false. The message
          // includes the tag's string form.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_login:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 1750297089: {
              if(tag.equals("layout-large/activity_login_0")) {
                return new es.telnonia.databinding.ActivityLoginBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case -237232145: {
              if(tag.equals("layout/activity_login_0")) {
                return new es.telnonia.databinding.ActivityLoginBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
      // In this block the plain "layout/" variant is listed before the "layout-large/" one. Case
      // order inside a switch does not change which label matches.
      case es.telnonia.R.layout.activity_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1398886442: {
              if(tag.equals("layout/activity_setting_0")) {
                return new es.telnonia.databinding.ActivitySettingBindingImpl(bindingComponent, view);
              }
              break;
            }
            case 1651228008: {
              if(tag.equals("layout-large/activity_setting_0")) {
                return new es.telnonia.databinding.ActivitySettingBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_cancel_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1073475671: {
              if(tag.equals("layout-large/activity_setting_cancel_password_0")) {
                return new es.telnonia.databinding.ActivitySettingCancelPasswordBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case -1559206377: {
              if(tag.equals("layout/activity_setting_cancel_password_0")) {
                return new es.telnonia.databinding.ActivitySettingCancelPasswordBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_cancel_password is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_chang_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1758806402: {
              if(tag.equals("layout-large/activity_setting_chang_password_0")) {
                return new es.telnonia.databinding.ActivitySettingChangPasswordBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case 857924176: {
              if(tag.equals("layout/activity_setting_chang_password_0")) {
                return new es.telnonia.databinding.ActivitySettingChangPasswordBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_chang_password is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_changname:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1350440375: {
              if(tag.equals("layout-large/activity_setting_changname_0")) {
                return new es.telnonia.databinding.ActivitySettingChangnameBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case -1905054921: {
              if(tag.equals("layout/activity_setting_changname_0")) {
                return new es.telnonia.databinding.ActivitySettingChangnameBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_changname is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_create_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1844226073: {
              if(tag.equals("layout-large/activity_setting_create_password_0")) {
                return new es.telnonia.databinding.ActivitySettingCreatePasswordBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case 1965010517: {
              if(tag.equals("layout/activity_setting_create_password_0")) {
                return new es.telnonia.databinding.ActivitySettingCreatePasswordBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_create_password is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 462368084: {
              if(tag.equals("layout-large/activity_setting_password_0")) {
                return new es.telnonia.databinding.ActivitySettingPasswordBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case -1910827354: {
              if(tag.equals("layout/activity_setting_password_0")) {
                return new es.telnonia.databinding.ActivitySettingPasswordBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_setting_selectlanguage:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1256948019: {
              if(tag.equals("layout-large/activity_setting_selectlanguage_0")) {
                return new es.telnonia.databinding.ActivitySettingSelectlanguageBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
            case 1359782559: {
              if(tag.equals("layout/activity_setting_selectlanguage_0")) {
                return new es.telnonia.databinding.ActivitySettingSelectlanguageBindingImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_setting_selectlanguage is invalid. Received: " + tag);
        }
      // The activity_start and activity_timer blocks also list the plain variant first. Each still
      // returns the plain Impl for "layout/..." tags and the LargeImpl for "layout-large/..."
      // tags.
      case es.telnonia.R.layout.activity_start:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 1818204840: {
              if(tag.equals("layout/activity_start_0")) {
                return new es.telnonia.databinding.ActivityStartBindingImpl(bindingComponent, view);
              }
              break;
            }
            case -489233222: {
              if(tag.equals("layout-large/activity_start_0")) {
                return new es.telnonia.databinding.ActivityStartBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
      case es.telnonia.R.layout.activity_timer:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1893486389: {
              if(tag.equals("layout/activity_timer_0")) {
                return new es.telnonia.databinding.ActivityTimerBindingImpl(bindingComponent, view);
              }
              break;
            }
            case 94042845: {
              if(tag.equals("layout-large/activity_timer_0")) {
                return new es.telnonia.databinding.ActivityTimerBindingLargeImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
    }
    // A layoutId that none of the cases above handles yields null, not an exception. A caller
    // therefore has to tell a null result apart from a thrown tag error.
    return null;
  }

  /**
   * The overload that takes an array of views has no cases and returns null for every input.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }

  /**
   * Converts a tag string into its layout resource id, using the same hash-then-equals matching as
   * getDataBinder but for every tag in one switch. Both variants of a layout map to one id:
   * "layout/activity_login_0" and "layout-large/activity_login_0" both give
   * R.layout.activity_login.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 here, whereas getDataBinder throws for a null tag. Returning 0 also
    // keeps the following hashCode call from being made on null.
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    // The case labels here are sorted in ascending numeric order, unlike the pairwise grouping in
    // getDataBinder. Each label is the same value used for that tag string in getDataBinder, so
    // adding a layout means adding matching cases in both methods.
    switch(code) {
      // The "layout/" variant of activity_setting_password and the "layout-large/" variant of
      // activity_setting_create_password sit far apart in this list. Any one layout's two tags can
      // land anywhere, because the position follows the numeric label alone.
      case -1910827354: {
        if(tag.equals("layout/activity_setting_password_0")) {
          return es.telnonia.R.layout.activity_setting_password;
        }
        break;
      }
      case -1905054921: {
        if(tag.equals("layout/activity_setting_changname_0")) {
          return es.telnonia.R.layout.activity_setting_changname;
        }
        break;
      }
      case -1893486389: {
        if(tag.equals("layout/activity_timer_0")) {
          return es.telnonia.R.layout.activity_timer;
        }
        break;
      }
      case -1844226073: {
        if(tag.equals("layout-large/activity_setting_create_password_0")) {
          return es.telnonia.R.layout.activity_setting_create_password;
        }
        break;
      }
      case -1758806402: {
        if(tag.equals("layout-large/activity_setting_chang_password_0")) {
          return es.telnonia.R.layout.activity_setting_chang_password;
        }
        break;
      }
      case -1559206377: {
        if(tag.equals("layout/activity_setting_cancel_password_0")) {
          return es.telnonia.R.layout.activity_setting_cancel_password;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return es.telnonia.R.layout.activity_setting;
        }
        break;
      }
      case -1350440375: {
        if(tag.equals("layout-large/activity_setting_changname_0")) {
          return es.telnonia.R.layout.activity_setting_changname;
        }
        break;
      }
      case -1256948019: {
        if(tag.equals("layout-large/activity_setting_selectlanguage_0")) {
          return es.telnonia.R.layout.activity_setting_selectlanguage;
        }
        break;
      }
      case -1073475671: {
        if(tag.equals("layout-large/activity_setting_cancel_password_0")) {
          return es.telnonia.R.layout.activity_setting_cancel_password;
        }
        break;
      }
      case -489233222: {
        if(tag.equals("layout-large/activity_start_0")) {
          return es.telnonia.R.layout.activity_start;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return es.telnonia.R.layout.activity_login;
        }
        break;
      }
      // Here the two activity_home tags get separate cases that return the same id, so the result
      // from this method cannot show which size variant the tag named.
      case 80666313: {
        if(tag.equals("layout-large/activity_home_0")) {
          return es.telnonia.R.layout.activity_home;
        }
        break;
      }
      case 94042845: {
        if(tag.equals("layout-large/activity_timer_0")) {
          return es.telnonia.R.layout.activity_timer;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return es.telnonia.R.layout.activity_home;
        }
        break;
      }
      case 462368084: {
        if(tag.equals("layout-large/activity_setting_password_0")) {
          return es.telnonia.R.layout.activity_setting_password;
        }
        break;
      }
      case 857924176: {
        if(tag.equals("layout/activity_setting_chang_password_0")) {
          return es.telnonia.R.layout.activity_setting_chang_password;
        }
        break;
      }
      case 1359782559: {
        if(tag.equals("layout/activity_setting_selectlanguage_0")) {
          return es.telnonia.R.layout.activity_setting_selectlanguage;
        }
        break;
      }
      case 1651228008: {
        if(tag.equals("layout-large/activity_setting_0")) {
          return es.telnonia.R.layout.activity_setting;
        }
        break;
      }
      case 1750297089: {
        if(tag.equals("layout-large/activity_login_0")) {
          return es.telnonia.R.layout.activity_login;
        }
        break;
      }
      case 1818204840: {
        if(tag.equals("layout/activity_start_0")) {
          return es.telnonia.R.layout.activity_start;
        }
        break;
      }
      case 1965010517: {
        if(tag.equals("layout/activity_setting_create_password_0")) {
          return es.telnonia.R.layout.activity_setting_create_password;
        }
        break;
      }
    }
    // Reached for any tag with no matching label, or whose label matched but whose equals failed
    // after the inner break. A result of 0 signals an unknown tag.
    return 0;
  }

  /**
   * Returns the name stored at position id in the lookup table, or null when id is outside the
   * table. With the single-entry table below, id 0 gives "_all", while id 1 or id -1 fails the
   * bounds check and gives null.
   */
  String convertBrIdToString(int id) {
    // The range test runs before indexing, so an out-of-range id returns null rather than throwing
    // ArrayIndexOutOfBoundsException. The upper bound is read from the array length, so it follows
    // the table if entries are added.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the id-to-name table in a nested class, so the array is created only when the nested
   * class is first initialized, which happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Each array index is an id accepted by convertBrIdToString. Right now the array has one
     * entry, at index 0. The field is static and not final, so any code that can reach it may
     * replace it.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
