/*
 * The binding inflated for activity_timer on screens that are not large; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityTimerBindingImpl extends LayoutBinding {
    public ActivityTimerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
