// Stand-in for the support library's Fragment: the platform Fragment, hosted through getFragmentManager().
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
