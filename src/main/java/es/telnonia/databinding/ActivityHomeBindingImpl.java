/*
 * The binding inflated for activity_home on screens that are not large; LayoutBinding supplies all
 * its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityHomeBindingImpl extends LayoutBinding {
    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
