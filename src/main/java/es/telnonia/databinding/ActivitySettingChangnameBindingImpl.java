/*
 * The binding inflated for activity_setting_changname on screens that are not large; LayoutBinding
 * supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingChangnameBindingImpl extends LayoutBinding {
    public ActivitySettingChangnameBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
