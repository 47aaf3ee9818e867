/*
 * The binding inflated for activity_setting_cancel_password under the large screen qualifier;
 * LayoutBinding supplies all its behaviour, adding nothing.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingCancelPasswordBindingLargeImpl extends LayoutBinding {
    public ActivitySettingCancelPasswordBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
