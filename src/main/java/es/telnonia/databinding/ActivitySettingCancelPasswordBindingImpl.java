/*
 * The binding inflated for activity_setting_cancel_password on screens that are not large;
 * LayoutBinding supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingCancelPasswordBindingImpl extends LayoutBinding {
    public ActivitySettingCancelPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
