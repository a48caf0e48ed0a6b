/*
 * Reads a username and password and asks UserRepository to log in when the button is tapped. On
 * success it stores the returned token, display name and e-mail in the app's private preferences,
 * greets the user by name and closes the hosting activity. On failure it shows a message and stays
 * open.
 */
package com.arena.esportes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.AppConstants;

import com.itsanubhav.libdroid.repo.UserRepository;

/**
 * Signs in to the site and keeps its token, name and e-mail for the reply sheet.
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        EditText username = root.findViewById(R.id.username);
        EditText password = root.findViewById(R.id.password);
        TextView message = root.findViewById(R.id.message);
        // Each tap starts a new login and adds a new observer, bound to the fragment's view
        // lifecycle.
        root.findViewById(R.id.login).setOnClickListener(v -> UserRepository.getInstance()
                .login(username.getText().toString(), password.getText().toString())
                .observe(getViewLifecycleOwner(), login -> {
                    // A null result counts as a failed login: nothing is saved and the screen
                    // stays open.
                    if (login == null) {
                        message.setText(R.string.login_failed);
                        return;
                    }
                    // Saved under the keys token, name and e-mail; apply writes them in the
                    // background.
                    requireActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit()
                            .putString("token", login.getToken())
                            .putString("name", login.getDisplayName())
                            .putString("email", login.getEmail())
                            .apply();
                    Toast.makeText(getContext(), getString(R.string.logged_in, login.getDisplayName()), Toast.LENGTH_SHORT).show();
                    // Closes the host, which ContainerActivity shows for its login screen.
                    requireActivity().finish();
                }));
        return root;
    }
}
