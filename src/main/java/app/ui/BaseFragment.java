/*
 * Base fragment whose getMainActivity returns the host activity cast to MainActivity.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.MainActivity;

public class BaseFragment extends Fragment {
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
