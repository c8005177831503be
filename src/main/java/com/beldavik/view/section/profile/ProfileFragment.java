/*
 * Shows the user's profile screen: name, email, a rounded avatar and the app version, plus rows
 * that open profile sub-screens and buttons for logout, terms and open-source licenses.
 * ProfileFragment_ViewBinding wires the fields and click handlers. Each row click passes
 * transitionHolder to ProfilePresenter, which handles the navigation. The presenter fills the
 * header through setTitle, setSubtitle and setImage. The colour callbacks tint the app bar, the
 * toolbar and the row icons.
 */
package com.beldavik.view.section.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.beldavik.BuildConfig;
import com.beldavik.R;
import com.beldavik.util.AttributionBuilder;
import com.beldavik.util.DrawableUtils;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.transition.TransitionHolder;

public class ProfileFragment extends BaseFragment<ProfileView, ProfilePresenter> implements ProfileView {

    @BindView(R.id.appBarLayoutProfile)
    AppBarLayout appBarLayout;

    @BindView(R.id.imageViewProfileImage)
    ImageView imageView;

    @BindView(R.id.imageViewProfileName)
    TextView titleTextView;

    @BindView(R.id.imageViewProfileEmail)
    TextView emailTextView;

    @BindView(R.id.textViewProfileVersion)
    TextView versionTextView;

    /**
     * The four row icons are bound in this order, and onColorCurrentAccent applies the accent
     * colour to each of them.
     */
    @BindViews({R.id.imageViewProfileInfoData,
            R.id.imageViewProfilePassword,
            R.id.imageViewProfilePaymentMethod,
            R.id.imageViewProfileNotificationSettings })
    ImageView[] iconsImageView;

    /**
     * This field is not assigned in this class. The row click handlers pass its current value to
     * the presenter unchanged.
     */
    TransitionHolder transitionHolder;


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView returns the inflated view and must run first. The bound fields used
        // below, such as versionTextView, are accessed only after it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.profile_title));

        // The version label passes profile_version the name, then the code. The format string's
        // arguments must keep that order.
        versionTextView.setText(getString(R.string.profile_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE));

        return view;
    }


    @Override
    public void onColorCurrentPrimary(@NonNull Integer color) throws NullPointerException {
        // The superclass handler runs first. The app bar and the toolbar then both take the same
        // primary colour.
        super.onColorCurrentPrimary(color);

        appBarLayout.setBackgroundColor(color);
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void onColorCurrentAccent(@NonNull Integer color) throws NullPointerException {
        super.onColorCurrentAccent(color);
        // Applies the accent colour to every icon in the bound array, which holds the four row
        // icons once binding is done.
        for(ImageView icon: iconsImageView) {
            icon.setColorFilter(color);
        }
    }

    /** Public interface methods **/
    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        emailTextView.setText(subtitle);
    }

    @Override
    public void setImage(String imageUrl, String title) {
        // The title goes to DrawableUtils.loadRoundedImage together with the URL, and the result
        // is drawn into imageView.
        DrawableUtils.loadRoundedImage(getContext(), imageUrl, title, imageView);
    }


    @OnClick(R.id.tableRowProfileInfoData)
    public void showProfileInformation() {
        presenter.showProfileInformation(transitionHolder);
    }

    @OnClick(R.id.tableRowProfilePassword)
    public void showProfilePassword() {
        presenter.showProfilePassword(transitionHolder);
    }

    @OnClick(R.id.tableRowProfilePaymentMethod)
    public void showProfilePaymentMethod() {
        presenter.showProfilePaymentMethod(transitionHolder);
    }

    @OnClick(R.id.tableRowProfileNotificationSettings)
    public void showProfileNotificationSettings() {
        presenter.showProfileNotificationSettings(transitionHolder);
    }

    @OnClick(R.id.buttonProfileLogout)
    public void onDeleteSession() {
        // Logout waits for confirmation. Only the accept button acts, and the cancel listener is
        // empty, so cancelling just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(R.string.profile_alert_session_remove)
                .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                    // The host activity is cast to GoogleApiBridge, so this fragment must sit in
                    // an activity that implements it, or accepting throws ClassCastException. Auto
                    // sign-in is disabled before the presenter is told to end the session.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Disable automatic sign-in
                        Auth.CredentialsApi.disableAutoSignIn(((GoogleApiBridge) getActivity()).getGoogleApiClient());
                        //Presenter event
                        presenter.onDeleteSessionClick();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    @OnClick(R.id.buttonProfileDataTOS)
    public void onShowToS() {
        presenter.showToS();
    }

    @OnClick(R.id.buttonProfileDataOpenSourceLicenses)
    public void onShowOpenSourceLicenses() {
        // The attribution dialog is built fresh on each click from the current context and shown
        // with the "Libraries" string.
        AttributionBuilder.build(getContext()).showDialog("Libraries");
    }
}
