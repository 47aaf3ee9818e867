/*
 * The binding inflated for activity_setting on screens that are not large; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingBindingImpl extends LayoutBinding {
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
