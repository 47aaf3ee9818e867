/*
 * The binding inflated for activity_timer under the large screen qualifier; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityTimerBindingLargeImpl extends LayoutBinding {
    public ActivityTimerBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
