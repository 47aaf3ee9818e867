/*
 * The binding inflated for activity_setting_selectlanguage on screens that are not large;
 * LayoutBinding supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingSelectlanguageBindingImpl extends LayoutBinding {
    public ActivitySettingSelectlanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
