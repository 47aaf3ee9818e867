/*
 * The binding inflated for activity_login under the large screen qualifier; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityLoginBindingLargeImpl extends LayoutBinding {
    public ActivityLoginBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
