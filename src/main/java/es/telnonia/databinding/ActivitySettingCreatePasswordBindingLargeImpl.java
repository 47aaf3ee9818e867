/*
 * The binding inflated for activity_setting_create_password under the large screen qualifier;
 * LayoutBinding supplies all its behaviour, adding nothing.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingCreatePasswordBindingLargeImpl extends LayoutBinding {
    public ActivitySettingCreatePasswordBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
