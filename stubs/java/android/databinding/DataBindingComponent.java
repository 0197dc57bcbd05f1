// Stand-in for android.databinding.DataBindingComponent of the data-binding runtime
// (com.android.databinding:library), which is not served. The project defines no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
