/*
 * Runs the main lookup screen, where the user picks a grading company and types or scans a
 * certificate number. startSearch checks the number, then serves the card from the local database
 * or starts a network search whose results return through onGradedCardSearchComplete or
 * onGradedCardSearchFailure. A found card is saved, recorded as a recent search and shown in a
 * tagged CardDisplayFragment, which later population callbacks look up and update. A scanned QR
 * code is turned into a company and number before the same search runs. An interstitial ad is
 * loaded at startup, reloaded with backoff and shown when a card view is closed.
 */
package com.prirorio.certcheck.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.utility.search_handlers.CGCFullPopulationHandler;
import com.prirorio.certcheck.utility.search_handlers.CGCSearchHandler;
import com.prirorio.certcheck.utility.search_handlers.FullPopulationHandler;
import com.prirorio.certcheck.utility.search_handlers.GradedCardSearchHandler;
import com.prirorio.certcheck.utility.search_handlers.GradingCompanySearchHandler;
import com.prirorio.certcheck.utility.search_handlers.PSASearchHandler;
import com.prirorio.certcheck.utility.search_handlers.SGCFullPopulationHandler;
import com.prirorio.certcheck.verification.R;

import app.carddisplay.CardDisplayFragment;
import app.grading.GradingCompanyInfoSheet;
import app.grading.GradingInfo;
import app.grading.GradingInfoFactory;
import app.grading2.SetPopulation;
import app.lookup.MainActivityController;
import app.population.GradedCardDatabaseHelper;
import app.grading2.PopulationReportMetadata;

import recents.CardSelectionListener;
import recents.RecentSearchesSheet;

import qrcode.QrCodeAnalyzer;
import qrcode.QrCodeListener;

import search.SearchInitializer;

import app.util.ListUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import startup.AppInitializer;

/**
 * One instance acts as the search callback, the recent-search selection callback and both ad
 * listeners, so `this` is passed to each of those APIs.
 */
public class MainActivity extends AppCompatActivity implements GradedCardSearchHandler, CardSelectionListener, MaxAdViewAdListener, MaxAdListener {
    private static final String TAG = "MainActivity";
    /**
     * Requested once in onCreate. startCameraAfterPermission attaches a listener to it, and
     * stopCamera cancels it and reads it to unbind.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private PreviewView cardPreview;
    /**
     * Reads and validates the form fields and hides the keyboard. It must exist before initViews
     * runs, because the click handlers wired there call it.
     */
    private MainActivityController searchForm;
    /**
     * Set true only after bindCamera returns without an exception, and cleared by stopCamera. The
     * back button and the upload button both branch on it.
     */
    private boolean cameraActive;
    /**
     * Kept so onCardSelected can dismiss the sheet that delivered the selection.
     */
    private RecentSearchesSheet recentSearchesSheet;

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed ad loads to set the backoff delay. onAdLoaded resets it to zero.
     */
    private int adLoadRetryCount;

    /**
     * When this list has entries, the recent-searches button shows it instead of reading recent
     * searches from the database.
     */
    private static ArrayList<GradedCard> recentSearches;

    private void setupSearchButton() {
        final Button searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });
    }

    /**
     * Wires listeners onto views inflated by setContentView, so it has to run after that call in
     * onCreate.
     */
    private void initViews() {
        setupSearchButton();
        setupCameraUpload();
        setupRecentSearches();
        setupGradingChoices();
        setupSearchContainers();
        AppInitializer.initialize(this);
        setupInterstitialAd();
    }

    /**
     * Registers the same five layout ids that selectGradingCompany and clearGradingSelection use.
     * A new company needs an entry in all three places.
     */
    private void setupGradingChoices() {
        setupGradingChoice(R.id.grading_choice_psa, GradingInfoFactory.forCompany("PSA", this));
        setupGradingChoice(R.id.grading_choice_cgc, GradingInfoFactory.forCompany("CGC", this));
        setupGradingChoice(R.id.grading_choice_sgc, GradingInfoFactory.forCompany("SGC", this));
        setupGradingChoice(R.id.grading_choice_mnt, GradingInfoFactory.forCompany("MNT", this));
        setupGradingChoice(R.id.grading_choice_pgs, GradingInfoFactory.forCompany("PGS", this));
    }

    /**
     * The listener is attached before loadAd, so the result of the first load reaches onAdLoaded
     * or onAdLoadFailed.
     */
    private void setupInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.app_lovin_max_interstitial_id), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Runs a search from whatever the form currently holds. Both the search button and a scanned
     * QR code end here.
     */
    private void startSearch() {
        searchForm.hideKeyboard();

        String certificateValue = searchForm.getCertificateNumber();
        String gradingCompany = searchForm.getSelectedGradingCompany();
        Log.d(TAG, "certificateValue: " + certificateValue);
        Log.d(TAG, "gradingCompany: " + gradingCompany);
        // Validation depends on the selected company. An invalid number stops here and shows the
        // message built by getSearchErrorMessage.
        boolean isCertNumberValid = searchForm.isValidCertNumber(certificateValue, gradingCompany);
        if (!isCertNumberValid) {
            showSearchError(View.VISIBLE, getSearchErrorMessage(certificateValue, gradingCompany));
        } else {
            // Clears any earlier error before the progress overlay appears.
            showSearchError(View.GONE, null);
            ViewUtils.show(findViewById(R.id.progress_dialog_container));

            SearchInitializer.start(this);
            GradedCardDatabaseHelper databaseHelper = GradedCardDatabaseHelper.getInstance(this);

            // The cache is keyed by company and certificate number. A hit skips the network and
            // calls the completion callback directly, so cached and fetched cards take the same
            // display path.
            boolean isCached = databaseHelper.isCardStored(gradingCompany, certificateValue);
            Log.d(TAG, "initiateSearch() called - isCardCached? " + isCached);
            if (isCached) {
                GradedCard card = databaseHelper.getCard(gradingCompany, certificateValue);
                onGradedCardSearchComplete(card);
            } else {
                // Asynchronous. The result arrives later through onGradedCardSearchComplete or
                // onGradedCardSearchFailure on this activity.
                GradingCompanySearchHandler.initSearchFlow(this, this, certificateValue, gradingCompany);
            }
        }
    }

    /**
     * Posted with a delay by onAdLoadFailed, so retries are spaced out rather than immediate.
     */
    private void reloadInterstitialAd() {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "onAdLoaded() called");
        // Resets the counter so the next failure starts the backoff again from 2 seconds.
        adLoadRetryCount = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "onAdDisplayed() called");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d(TAG, "onAdHidden() called");
        // Preloads the next ad once the shown one is dismissed, because an interstitial is shown
        // only once.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked() called");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed() called");
        adLoadRetryCount++;
        // The delay is 2^min(6, count) seconds: 2 s after the first failure, 4 s after the second,
        // 8 s after the third. From the sixth failure on it stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadRetryCount))); // Exponential delay

        new Handler().postDelayed(() -> reloadInterstitialAd(), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed() called");
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: the card view, then the running camera. Only when
        // neither is open does it ask about exiting.
        if (isCardInfoShowing()) {
            hideCardInfo();
        } else if (cameraActive) {
            stopCamera();
        } else {
            searchForm.showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        searchForm = new MainActivityController(this);
        // Requesting the provider early lets it be ready by the time the user opens the camera.
        // Binding still waits for the permission result.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGradedCardSearchComplete(GradedCard card) {
        if (isValidCard(card)) {
            GradedCardDatabaseHelper databaseHelper = GradedCardDatabaseHelper.getInstance(this);

            // Old records are deleted before the new card is checked and saved, so the card just
            // found is not caught by that cleanup.
            databaseHelper.deleteOldRecords();
            // Saves the card only if it is not already stored, so repeat lookups do not add
            // duplicate rows.
            if (!databaseHelper.isCardStored(card.getGradingCompany(), card.getCertificateNumber())) {
                databaseHelper.saveCard(card);
            }
            // Any earlier recent entry for this card is removed before saving, so the card is
            // listed once.
            if (databaseHelper.hasRecentSearch(card)) {
                databaseHelper.deleteRecentSearch(card);
            }

            databaseHelper.saveRecentSearch(card);

            CardPopulation cardPopulation = null;
            String gradingCompany = card.getGradingCompany();
            // CGC population is read directly for the card. Other companies need stored report
            // metadata first, and without it the population stays null.
            switch (gradingCompany) {
                case "CGC":
                    cardPopulation = databaseHelper.getCardPopulation(card);
                    break;
                default:
                    PopulationReportMetadata populationReportMetadata = databaseHelper.getPopulationReport(card);
                    if (populationReportMetadata != null) {
                        Log.d(TAG, "populationReportMetadata != null, so try to pull the CardPopulation report from the SQLLite Database");
                        cardPopulation = databaseHelper.getPopulation(card, populationReportMetadata);
                    }
                    break;
            }


            // The card is shown at once, even when no population is known yet. A secondary fetch
            // fills it in later through the fragment.
            showCardInfo(card.getCertificateNumber(), card.getGradingCompany(), card, cardPopulation);
            if (cardPopulation == null) {
                Log.d(TAG, "populationReportMetadata == null so trigger a full fetch.");
                // need to trigger another search to get the full pop report.
                switch (card.getGradingCompany()) {
                    case "CGC":
                        new CGCFullPopulationHandler().handleSecondaryCGCFullPopReportSearch(this, card);
                        break;
                    case "PSA":
                        new FullPopulationHandler(this).handleSecondaryReportSearch(card, this);
                        break;
                    case "SGC":
                        new SGCFullPopulationHandler().handleSecondarySGCFullPopReportSearch(this, card);
                        break;
                }
            }
        } else {
            // A null card, or one missing a name or certificate number, goes through the failure
            // path, which shows the error text.
            onGradedCardSearchFailure(getString(R.string.search_error_default_secondary));
        }
    }

    @Override
    public void onGradedCardSearchFailure(String errorMessage) {
        showSearchError(View.VISIBLE, errorMessage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 0 is the code requestCameraPermission passes, so only that request is
        // handled here.
        if (requestCode == 0) {
            // Exactly one result is expected because only the CAMERA permission is requested.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraAfterPermission();
            } else {
                // Permission is denied
                Toast.makeText(MainActivity.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loader on return to the screen, so a search that was pending when the user
        // left does not leave it showing.
        ViewUtils.hide(findViewById(R.id.progress_dialog_container));
    }

    @Override
    public void onSecondaryCGCPopulationSearchComplete(CardPopulation cardPopulation) {
        Log.d(TAG, "onSecondaryCGCPopulationSearchComplete(), returned a cardPopulation: " + cardPopulation);
        // Null or empty grade tiers are ignored, so the fragment keeps what it already displays.
        if ((cardPopulation != null) && ListUtils.isNotEmpty(cardPopulation.getGradeTierList())) {
            // The lookup uses the tag set in showCardInfo. It returns null if the user closed the
            // card before the fetch finished.
            CardDisplayFragment displayFragment = (CardDisplayFragment) getSupportFragmentManager().findFragmentByTag(GradingCompanySearchHandler.TAG_FRAGMENT_CARD_DISPLAY);
            if (displayFragment != null) {
                displayFragment.onCgcPopulationFound(cardPopulation);
            }
        }
    }

    @Override
    public void onSecondaryFullPopulationReportSearchComplete(SetPopulation setPopulation) {
        Log.d(TAG, "onSecondaryFullPopulationReportSearchComplete(), returned a setPopulation: " + setPopulation);
        if ((setPopulation != null) && ListUtils.isNotEmpty(setPopulation.getCardPopulationList())) {
            CardDisplayFragment displayFragment = (CardDisplayFragment) getSupportFragmentManager().findFragmentByTag(GradingCompanySearchHandler.TAG_FRAGMENT_CARD_DISPLAY);
            if (displayFragment != null) {
                displayFragment.onPopulationReportFound(setPopulation);
            }
        }
    }

    /**
     * True only when the container holds a CardDisplayFragment. onBackPressed uses it to decide
     * whether Back closes the card.
     */
    public boolean isCardInfoShowing() {
        Fragment cardInfoFragment = getSupportFragmentManager().findFragmentById(R.id.card_info_fragment);
        return cardInfoFragment instanceof CardDisplayFragment;
    }

    /**
     * Null or empty input leaves the field unchanged. For example, a scanned code with no digits
     * keeps whatever was typed before.
     */
    public void fillCertificateNumber(String certificateNumber) {
        if (StringUtils.isNotEmpty(certificateNumber)) {
            TextInputLayout certificateNumberChoice = findViewById(R.id.search_certificate_number);
            certificateNumberChoice.getEditText().setText(certificateNumber);
        }
    }

    /**
     * replace keeps at most one card fragment in the container. The tag lets the population
     * callbacks find it later. The camera button stays hidden while a card is shown.
     */
    public void showCardInfo(String certificateNumber, String gradingCompany, GradedCard card, CardPopulation cardPopulation) {
        ViewUtils.hide(findViewById(R.id.progress_dialog_container));
        setUploadButtonVisible(false);
        CardDisplayFragment displayFragment = CardDisplayFragment.newInstance(certificateNumber, gradingCompany, card, cardPopulation);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
        ).replace(R.id.card_info_fragment, displayFragment, GradingCompanySearchHandler.TAG_FRAGMENT_CARD_DISPLAY).commit();
    }

    /**
     * The upload button comes back even if no fragment is present. The interstitial is considered
     * only when a fragment was actually removed.
     */
    public void hideCardInfo() {
        setUploadButtonVisible(true);
        Fragment cardInfoFragment = getSupportFragmentManager().findFragmentById(R.id.card_info_fragment);
        if (cardInfoFragment != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
            ).remove(cardInfoFragment).commit();

            showInterstitialIfReady();
        }
    }

    /**
     * The upload button checks this and refuses to open the camera while a search is loading.
     */
    public boolean isProgressVisible() {
        View progressContainer = findViewById(R.id.progress_dialog_container);
        return progressContainer.getVisibility() == View.VISIBLE;
    }


    /**
     * Attached to the recent-searches link during initViews.
     */
    public void setupRecentSearches() {
        TextView recentSearchesView = findViewById(R.id.recent_searches_cta);
        recentSearchesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchForm.hideKeyboard();

                ArrayList<GradedCard> recentSearches;
                if (ListUtils.isNotEmpty(MainActivity.recentSearches)) {
                    recentSearches = MainActivity.recentSearches;
                } else {
                    GradedCardDatabaseHelper databaseHelper = GradedCardDatabaseHelper.getInstance(MainActivity.this);
                    // Used when the in-memory list is null or empty.
                    recentSearches = databaseHelper.getRecentSearches();
                }

                // With nothing to show, a toast appears instead of an empty sheet.
                if (ListUtils.isNotEmpty(recentSearches)) {
                    recentSearchesSheet = new RecentSearchesSheet(recentSearches, MainActivity.this);
                    recentSearchesSheet.show(getSupportFragmentManager(), "recentSearchesBottomSheet");
                } else {
                    Toast.makeText(MainActivity.this, "No Recent Searches Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onCardSelected(GradedCard card) {
        if (recentSearchesSheet != null) {
            recentSearchesSheet.dismiss();
        }
        onGradedCardSearchComplete(card);
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
        Log.d(TAG, "onAdExpanded() called");
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
        Log.d(TAG, "onAdCollapsed() called");
    }


    /**
     * visibility is set on the error text as it is, View.VISIBLE or View.GONE. The
     * progress container is hidden in both cases.
     */
    public void showSearchError(int visibility, String searchError) {
        ViewUtils.hide(findViewById(R.id.progress_dialog_container));

        // Passing null with View.GONE clears the old message as well as hiding it.
        TextView txtSearchError = findViewById(R.id.search_error_message);
        txtSearchError.setText(searchError);
        txtSearchError.setVisibility(visibility);
    }

    /**
     * The ad shows only when the helper reports at least 3 rows and an ad is loaded. At a count of
     * 2, or with no ad ready, nothing happens. clearStoredData runs only after an ad is actually
     * shown.
     */
    private void showInterstitialIfReady() {
        GradedCardDatabaseHelper databaseHelper = GradedCardDatabaseHelper.getInstance(this);
        int currentRowCount = databaseHelper.getRowCount();
        Log.d(TAG, "showInterstitialIfReady() called. Current Count: " + currentRowCount);
        if ((currentRowCount >= 3) && interstitialAd.isReady()) {
            interstitialAd.showAd();
            databaseHelper.clearStoredData();
        }
    }

    /**
     * Runs as the future's listener, so get() returns without waiting. cameraActive becomes true
     * only if binding did not throw.
     */
    private void onCameraProviderReady() {
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            bindCamera(cameraProvider);
            cameraActive = true;
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "Error starting the camera " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the camera directly when permission is already held. Otherwise it requests it with
     * code 0, and onRequestPermissionsResult handles the answer.
     */
    private void requestCameraPermission() {
        int permissionCheckResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
            startCameraAfterPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    /**
     * Used after a QR scan. It clears all five choices, then marks the one matching the code. An
     * unrecognised code changes nothing, so the earlier selection stays.
     */
    private void selectGradingCompany(String gradingCompanyCode) {
        switch (gradingCompanyCode) {
            case "CGC":
                clearGradingSelection();
                findViewById(R.id.grading_choice_cgc).setSelected(true);
                break;
            case "MNT":
                clearGradingSelection();
                findViewById(R.id.grading_choice_mnt).setSelected(true);
                break;
            case "PGS":
                clearGradingSelection();
                findViewById(R.id.grading_choice_pgs).setSelected(true);
                break;
            case "PSA":
                clearGradingSelection();
                findViewById(R.id.grading_choice_psa).setSelected(true);
                break;
            case "SGC":
                clearGradingSelection();
                findViewById(R.id.grading_choice_sgc).setSelected(true);
                break;
        }
    }

    /**
     * The listener runs on the main executor, so binding and view changes in onCameraProviderReady
     * happen on the UI thread.
     */
    private void startCameraAfterPermission() {
        cameraProviderFuture.addListener(() -> onCameraProviderReady(), ContextCompat.getMainExecutor(this));
    }

    private void setUploadButtonVisible(boolean visible) {
        FloatingActionButton uploadButton = findViewById(R.id.search_camera_upload);
        if (visible) {
            ViewUtils.show(uploadButton);
        } else {
            ViewUtils.hide(uploadButton);
        }
    }

    /**
     * Requires a non-null card with a non-empty name and certificate number.
     */
    private boolean isValidCard(GradedCard card) {
        return (card != null
                && StringUtils.isNotEmpty(card.getCardName())
                && StringUtils.isNotEmpty(card.getCertificateNumber())
                && StringUtils.isNotEmpty(card.getGrade() + ""));
    }

    private void bindCamera(@NonNull ProcessCameraProvider cameraProvider) {
        // Set on the preview view before its surface provider is created below.
        cardPreview.setPreferredImplementationMode(PreviewView.ImplementationMode.SURFACE_VIEW);

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(cardPreview.createSurfaceProvider());

        // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so
        // scanning does not queue up stale frames. The target resolution is 1280x720.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(1280, 720))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        // The analyzer runs on the main executor, so onQrCodeFound can stop the camera and touch
        // views directly.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), new QrCodeAnalyzer(new QrCodeListener() {
            @Override
            public void onQrCodeFound(String qrCode) {
                Log.d(TAG, "onQRCodeFound() - QR Code Found! " + qrCode);
                // The camera is shut down and the analyzer detached before searching, so later
                // frames cannot fire a second search for the same code.
                stopCamera();
                cameraProvider.unbindAll();
                imageAnalysis.clearAnalyzer();

                // The PSA URL pattern is checked before the CGC one. Codes matching neither only
                // show a toast and start no search.
                if (searchForm.matchesPattern(qrCode, PSASearchHandler.psaUrlTemplatePattern)) {
                    searchByScannedCode("PSA", qrCode);
                } else if (searchForm.matchesPattern(qrCode, CGCSearchHandler.cgcUrlTemplatePattern)) {
                    searchByScannedCode("CGC", qrCode);
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to parse certificate #", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScanFailed() {
            }
        }));

        // Bound to this activity's lifecycle together with the preview, so CameraX stops the use
        // cases when the activity is destroyed.
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);
    }

    private void stopCamera() {
        // The flag is cleared and the preview hidden before the provider is touched, so the UI
        // reflects the stop even if unbinding throws.
        cameraActive = false;
        ViewUtils.hide(cardPreview);
        try {
            cameraProviderFuture.cancel(true);
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            cameraProvider.unbindAll();
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "Error canceling the camera " + e.getMessage());
        }
    }

    /**
     * Maps a company code to the flag shown on its choice. Any code not listed falls back to the
     * United States flag.
     */
    private int getFlagDrawable(String gradingCompany) {
        int drawableId;
        switch (gradingCompany) {
            case "PSA":
            case "CGC":
            case "SGC":
                drawableId = R.drawable.united_states;
                break;
            case "KSA":
            case "MNT":
                drawableId = R.drawable.canada;
                break;
            case "PGS":
                drawableId = R.drawable.germany;
                break;
            default:
                drawableId = R.drawable.united_states;
        }

        return drawableId;
    }

    /**
     * Examples: "" gives the missing-number message. PSA with "1234567" gives the PSA length
     * message with "7". A 10-character CGC number rejected for another reason gives the default
     * secondary message.
     */
    private String getSearchErrorMessage(String certificateNumber, String gradingCompany) {
        String searchErrorMessage;
        if ((certificateNumber == null) || (certificateNumber.length() == 0)) {
            searchErrorMessage = getString(R.string.search_error_missing_certificate_number);
        } else {
            int certificateNumberLength = certificateNumber.length();
            if ("PSA".equalsIgnoreCase(gradingCompany) && certificateNumberLength != 8) {
                searchErrorMessage = getString(R.string.search_error_digit_length_psa, String.valueOf(certificateNumberLength));
            } else if ("CGC".equalsIgnoreCase(gradingCompany) && certificateNumberLength != 10) {
                searchErrorMessage = getString(R.string.search_error_digit_length_cgc, String.valueOf(certificateNumberLength));
            } else if ("SGC".equalsIgnoreCase(gradingCompany) && certificateNumberLength != 7) {
                searchErrorMessage = getString(R.string.search_error_digit_length_sgc, String.valueOf(certificateNumberLength));
            } else {
                searchErrorMessage = getString(R.string.search_error_default_secondary);
            }
        }
        return searchErrorMessage;
    }

    /**
     * Takes the first run of digits as the certificate number. For example, "abc123def456" gives
     * "123". With no digits the number is null and the field keeps its text.
     */
    private void searchByScannedCode(String gradingCompany, String qrCode) {
        Pattern digitsPattern = Pattern.compile("([0-9]+)");
        Matcher digitsMatcher = digitsPattern.matcher(qrCode);
        String certNumber = null;
        if (digitsMatcher.find()) {
            certNumber = digitsMatcher.group();
        }
        Log.d(TAG, "certificate number: " + certNumber);
        // The company and number go into the form first, because startSearch reads both from the
        // form rather than from these arguments.
        selectGradingCompany(gradingCompany);
        fillCertificateNumber(certNumber);
        startSearch();
    }

    /**
     * The upload button toggles the camera. A tap while scanning stops it, and a tap otherwise
     * shows the preview and asks for permission.
     */
    private void setupCameraUpload() {
        cardPreview = findViewById(R.id.card_upload_preview);
        FloatingActionButton uploadButton = findViewById(R.id.search_camera_upload);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "uploadByCamera() selected!");
                searchForm.hideKeyboard();
                if (cameraActive) {
                    Log.d(TAG, "uploadByCamera() camera still active, so cancel the future");
                    stopCamera();
                } else if (!isProgressVisible()) {
                    Log.d(TAG, "uploadByCamera() is not active and not already loading something, so showView and requestCamera");
                    ViewUtils.show(cardPreview);
                    requestCameraPermission();
                }
            }
        });
    }

    /**
     * A missing view id is skipped silently. Clicking a choice clears all the others first, and
     * the info icon opens a sheet for that company's code.
     */
    private void setupGradingChoice(int resourceId, GradingInfo gradingInfo) {
        GradingCompanyChoice listItem = findViewById(resourceId);
        if (listItem != null) {
            final String code = gradingInfo.getCode();
            View.OnClickListener selectListener = new View.OnClickListener() {
                public void onClick(View v) {
                    searchForm.hideKeyboard();
                    clearGradingSelection();
                    listItem.setSelected(!listItem.isChecked());
                }
            };

            View.OnClickListener infoListener = new View.OnClickListener() {
                public void onClick(View v) {
                    GradingCompanyInfoSheet infoSheet = new GradingCompanyInfoSheet(code);
                    infoSheet.show(getSupportFragmentManager(), "gradingCompanyInfoBottomSheet");
                }
            };

            // PSA starts out selected, so a search run before any choice is made still has a
            // company.
            if (code.equals("PSA")) {
                listItem.setSelected(true);
            }

            listItem.setAbbreviation(code);
            listItem.setFullName(gradingInfo.getFullName());
            listItem.setOnChoiceSelectListener(selectListener);
            listItem.setOnInfoClickListener(infoListener);
            listItem.setCountryFlag(getFlagDrawable(code));
        }
    }

    /**
     * Tapping any of these three containers hides the keyboard.
     */
    private void setupSearchContainers() {
        ConstraintLayout searchContainer = findViewById(R.id.main_search_container);
        searchForm.setHideKeyboardOnClick(searchContainer);
        ScrollView childSearchContainer = findViewById(R.id.child_search_container);
        searchForm.setHideKeyboardOnClick(childSearchContainer);
        ConstraintLayout childSearchContainer2 = findViewById(R.id.child_search_container_2);
        searchForm.setHideKeyboardOnClick(childSearchContainer2);
    }

    /**
     * Deselects all five choices. Callers then select one, so a single company stays selected.
     */
    private void clearGradingSelection() {
        findViewById(R.id.grading_choice_psa).setSelected(false);
        findViewById(R.id.grading_choice_cgc).setSelected(false);
        findViewById(R.id.grading_choice_sgc).setSelected(false);
        findViewById(R.id.grading_choice_mnt).setSelected(false);
        findViewById(R.id.grading_choice_pgs).setSelected(false);
    }
}
