/*
 * The binding inflated for activity_setting_changname under the large screen qualifier;
 * LayoutBinding supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingChangnameBindingLargeImpl extends LayoutBinding {
    public ActivitySettingChangnameBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
