/*
 * Bottom-sheet form for posting a reply to a comment on a post. It reads postId, commentId and
 * title from its arguments. It fills in name and email from stored preferences or from the
 * signed-in Firebase user, and flags empty fields when they lose focus. On submit it posts through
 * a new CommentRepository: with the stored token when one exists, and otherwise anonymously with
 * the typed name and email. A progress card stays visible until the LiveData answer arrives, and a
 * toast then reports success or failure.
 */
package app.comments.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.AppConstants;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.arena.esportes.ContainerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.itsanubhav.libdroid.R;
import com.itsanubhav.libdroid.repo.CommentRepository;

public class ReplyBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read from the arguments; getInt gives 0 for a key that is absent.
     */
    public int postId, commentId;
    public String name, email, token, title,  content;
    public MaterialButton submitButton;
    public MaterialButton cancelButton;
    public MaterialButton loginButton;
    public TextView titleView;
    public TextInputLayout nameLayout, emailLayout, contentLayout;
    public SharedPreferences preferences;
    public CardView progressCard;

    public FirebaseAuth auth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        // With no arguments, title stays null and both ids stay 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            commentId = getArguments().getInt("commentId");
            postId = getArguments().getInt("postId");
        }
        auth = FirebaseAuth.getInstance();

        loginButton = view.findViewById(R.id.loginButton);
        progressCard = view.findViewById(R.id.progressCard);

        nameLayout = view.findViewById(R.id.authorName);
        contentLayout = view.findViewById(R.id.content);
        emailLayout = view.findViewById(R.id.email);

        // Any exception while reading preferences or filling fields is swallowed, and the form
        // stays as inflated.
        try {
            preferences = getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);

            // A stored token wins: login is hidden, and name and email come from preferences. A
            // Firebase user fills the fields only when there is no token. Because submit later
            // checks only the token, a Firebase user's reply is sent anonymously with the
            // prefilled name and email.
            if (preferences.getString("token", null) != null) {
                loginButton.setVisibility(View.GONE);
                name = preferences.getString("name", null);
                email = preferences.getString("email", null);

                nameLayout.getEditText().setText(name);
                emailLayout.getEditText().setText(email);
            } else if (auth.getCurrentUser() != null) {
                //Firebase user

                loginButton.setVisibility(View.GONE);
                nameLayout.getEditText().setText(auth.getCurrentUser().getDisplayName());
                emailLayout.getEditText().setText(auth.getCurrentUser().getEmail());

            }
        } catch (Exception e) {

        }


        loginButton.setOnClickListener((l) -> {
            // Login happens in ContainerActivity, opened with screen set to login.
            Intent i = new Intent(getContext(), ContainerActivity.class);
            i.putExtra("screen", "login");

            startActivity(i);

        });


        titleView = view.findViewById(R.id.title);
        cancelButton = view.findViewById(R.id.cancel);
        submitButton = view.findViewById(R.id.submit);


        submitButton.setOnClickListener(l -> {
            // Despite its name, this flag becomes true only when name, email and content are all
            // non-empty. The email's format is not checked.
            boolean emailFieldIsValid = false;
            if (!TextUtils.isEmpty(nameLayout.getEditText().getText().toString()) && !TextUtils.isEmpty(emailLayout.getEditText().getText().toString()) && !TextUtils.isEmpty(contentLayout.getEditText().getText().toString())) {
                emailFieldIsValid = true;
                name = nameLayout.getEditText().getText().toString();
                email = emailLayout.getEditText().getText().toString();
                content = contentLayout.getEditText().getText().toString();



            }

            if (emailFieldIsValid) {
                // A new repository is made for each submit, rather than the getInstance one the
                // list uses.
                CommentRepository repository = new CommentRepository();

                // The progress card stays up until the LiveData answer arrives. A null comment
                // counts as a failure, and both outcomes hide the card.
                progressCard.setVisibility(View.VISIBLE);
                // The token is read again at submit time. Posting with it sends only the content,
                // and the name and email fields are not passed.
                if(preferences.getString("token", null) != null) {
                    token = preferences.getString("token", null);
                    // Observed with the sheet as lifecycle owner, so no toast is shown if the
                    // sheet is destroyed before the answer arrives.
                    repository.postComment(token, postId, commentId, content).observe(this, comment -> {
                        if (comment != null) {
                            progressCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Comentário enviado", Toast.LENGTH_SHORT).show();
                        } else {
                            progressCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Erro enviando comentário", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Without a token, the typed name and email are sent along with the content
                    // and the ids.
                    repository.postCommentAnonymously(postId, commentId, name, email, content).observe(this, comment -> {
                        if (comment != null) {
                            progressCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Comentário enviado", Toast.LENGTH_SHORT).show();
                        } else {
                            progressCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Erro enviando comentário", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Cancel only dismisses the sheet, and anything typed is dropped.
        cancelButton.setOnClickListener(l -> dismiss());

        // post_reply_to is a format pattern filled with the author name passed in as title. With
        // no title, the plain posting label is used.
        if (title != null) {
            titleView.setText(String.format(getResources().getString(R.string.post_reply_to), title));
        } else {
            titleView.setText(R.string.posting);
        }

        try {
            // Each field shows the empty_field error when it loses focus while empty, and clears
            // the error once filled. These errors don't block submit, which runs its own empty
            // check.
            emailLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    emailLayout.setError(!TextUtils.isEmpty(emailLayout.getEditText().getText().toString()) ? null : getResources().getString(R.string.empty_field));
                }
            });



            contentLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    contentLayout.setError(!TextUtils.isEmpty(contentLayout.getEditText().getText().toString()) ? null : getResources().getString(R.string.empty_field));
                }
            });

            nameLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    nameLayout.setError(!TextUtils.isEmpty(nameLayout.getEditText().getText().toString()) ? null : getResources().getString(R.string.empty_field));
                }
            });

        } catch (Exception e) {
            // Shown if attaching any of the focus listeners throws. The view is still returned.
            Toast.makeText(getContext(), getResources().getString(R.string.fix_error_toast), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
