/*
 * The binding inflated for activity_setting under the large screen qualifier; LayoutBinding
 * supplies all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySettingBindingLargeImpl extends LayoutBinding {
    public ActivitySettingBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
