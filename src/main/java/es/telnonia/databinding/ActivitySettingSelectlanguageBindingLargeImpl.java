/*
 * The binding inflated for activity_setting_selectlanguage under the large screen qualifier;
 * LayoutBinding supplies all its behaviour, adding nothing.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingSelectlanguageBindingLargeImpl extends LayoutBinding {
    public ActivitySettingSelectlanguageBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
