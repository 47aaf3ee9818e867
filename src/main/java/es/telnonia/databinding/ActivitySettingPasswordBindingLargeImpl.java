/*
 * The binding inflated for activity_setting_password under the large screen qualifier;
 * LayoutBinding supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingPasswordBindingLargeImpl extends LayoutBinding {
    public ActivitySettingPasswordBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
