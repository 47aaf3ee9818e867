/*
 * The binding inflated for activity_setting_chang_password on screens that are not large;
 * LayoutBinding supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingChangPasswordBindingImpl extends LayoutBinding {
    public ActivitySettingChangPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
