/*
 * The binding inflated for activity_start under the large screen qualifier; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityStartBindingLargeImpl extends LayoutBinding {
    public ActivityStartBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
