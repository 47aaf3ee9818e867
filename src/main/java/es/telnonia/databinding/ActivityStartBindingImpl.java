/*
 * The binding inflated for activity_start on screens that are not large; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityStartBindingImpl extends LayoutBinding {
    public ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
