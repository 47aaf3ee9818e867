/*
 * The binding inflated for activity_home under the large screen qualifier; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityHomeBindingLargeImpl extends LayoutBinding {
    public ActivityHomeBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
