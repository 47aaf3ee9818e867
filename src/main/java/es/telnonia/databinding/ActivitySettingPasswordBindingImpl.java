/*
 * The binding inflated for activity_setting_password on screens that are not large; LayoutBinding
 * supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingPasswordBindingImpl extends LayoutBinding {
    public ActivitySettingPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
