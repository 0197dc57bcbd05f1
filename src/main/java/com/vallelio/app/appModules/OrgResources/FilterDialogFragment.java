/*
 * Shows a full-screen filter form whose state travels through the host activity's Intent extras,
 * not through arguments. On view creation it reads the saved list indexes and keyword from that
 * Intent and asks SessionManager for session metadata. Only after that does it fill four spinners,
 * each with an extra entry at position 0 that stands for no choice. Filter writes the chosen items
 * as Gson JSON plus their list indexes, Remove filter deletes them, and both report RESULT_OK to
 * the target fragment through onActivityResult; the close icon and Cancel report RESULT_CANCELED.
 * The target fragment then reads the same Intent to build its request.
 */
package com.vallelio.app.appModules.OrgResources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.CompletionListener;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.session.CodeEntry;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.StatusItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FilterDialogFragment extends DialogFragment {

    /**
     * The four spinners stay null until populateSpinners runs on the UI thread after the metadata
     * fetch, so the Filter handler checks each one for null before reading it.
     */
    Spinner sessionSpinner;
    Spinner serviceSpinner;
    Spinner onlineSpinner;
    Spinner genderSpinner;
    EditText keywordField;
    String keyword;
    /**
     * Copied from the activity Intent in onCreateView; an index is -1 when its extra is absent,
     * and it is a position in the lookup list, not in the spinner.
     */
    int sessionIndex, onlineIndex, serviceIndex, genderIndex;


    public FilterDialogFragment() {
        // Required empty public constructor
    }


    public static FilterDialogFragment newInstance(String title, String message) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed on the window here, before the dialog's content is set, as
        // requestFeature requires.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =  inflater.inflate(R.layout.fragment_resources_filter_d, container, false);
        ImageView cancelBtn = view.findViewById(R.id.closeImg);
        Button cancelButton = view.findViewById(R.id.cancelButton);
        Button filterButton = view.findViewById(R.id.filterButton);
        Button removeFilterButton = view.findViewById(R.id.removeFilterBtn);
        keywordField = view.findViewById(R.id.keywordET);
         // getActivity() is the host, so these values are whatever the last Filter or Remove
         // filter left on its Intent; an Intent without them gives -1 and a null keyword.
         sessionIndex = getActivity().getIntent().getIntExtra("sessionIndex", -1);
         onlineIndex = getActivity().getIntent().getIntExtra("onlineIndex", -1);
        genderIndex = getActivity().getIntent().getIntExtra("genderIndex", -1);
        serviceIndex = getActivity().getIntent().getIntExtra("serviceIndex", -1);
        keyword = getActivity().getIntent().getStringExtra("keyword");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // RESULT_CANCELED makes the target fragment skip its reload, since its
                // onActivityResult acts only on RESULT_OK.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Same result as the close icon: the dialog closes and the list is left as it is.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
            }
        });

        removeFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the activity's own Intent object, so removing extras here also clears
                // them for the target fragment's next fetch and for the next time this dialog
                // opens.
                Intent intent = getActivity().getIntent();
                intent.removeExtra("session");
                intent.removeExtra("sessionIndex");
                intent.removeExtra("online");
                intent.removeExtra("onlineIndex");
                intent.removeExtra("genderIndex");
                intent.removeExtra("service");
                intent.removeExtra("serviceIndex");
                intent.removeExtra("keyword");
                // With is_filtering false the fragment sends the base URL without any query, and
                // populateSpinners will not restore selections.
                intent.putExtra("is_filtering", false);
                dismiss();
                // RESULT_OK makes the target fragment reload the list, now without filters.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
            }
        });
        // The spinners are filled only after session metadata arrives and lookupData is set.
        // Until then the spinner fields stay null.
        SessionManager.fetchSessionMeta(getContext(), new CompletionListener() {
            @Override
            public void onComplete() {
                // A null lookupData leaves the spinners unset, so Filter then writes only the
                // keyword and is_filtering.
                if(SessionManager.lookupData != null)
                    populateSpinners(view);
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = getActivity().getIntent();
                    Gson gson = new Gson();
                // Position 0 is the no-choice entry, so spinner position p maps to lookup index p
                // - 1; for example position 3 stores the third session status, list index 2. A
                // spinner left at 0 writes nothing here, so an extra already on the Intent for it
                // is kept.
                if(sessionSpinner != null && sessionSpinner.getSelectedItemPosition() != 0) {
                    intent.putExtra("session", gson.toJson(SessionManager.lookupData.getSessionStatuses().get(sessionSpinner.getSelectedItemPosition() - 1)));
                    intent.putExtra("sessionIndex", sessionSpinner.getSelectedItemPosition() - 1);
                }
                if(onlineSpinner != null && onlineSpinner.getSelectedItemPosition() !=0) {
                    intent.putExtra("online", gson.toJson(SessionManager.lookupData.getOnlineStatuses().get(onlineSpinner.getSelectedItemPosition() - 1)));
                    intent.putExtra("onlineIndex", onlineSpinner.getSelectedItemPosition() - 1);
                }
                    // Gender has no lookup list, so only its index is stored; the fragment sends
                    // that index as the gender parameter.
                    if(genderSpinner != null && genderSpinner.getSelectedItemPosition() != 0)
                        intent.putExtra("genderIndex", genderSpinner.getSelectedItemPosition() - 1);
                    if(serviceSpinner != null && serviceSpinner.getSelectedItemPosition() !=0) {
                        intent.putExtra("service", gson.toJson(SessionManager.lookupData.getServices().get(serviceSpinner.getSelectedItemPosition() - 1)));
                        intent.putExtra("serviceIndex", serviceSpinner.getSelectedItemPosition() - 1);
                    }
                        // The keyword is always written, possibly as an empty string, which the
                        // fragment then leaves out of the URL.
                        intent.putExtra("keyword", keywordField.getText().toString());
                    intent.putExtra("is_filtering", true);
                    // The filled Intent goes to the target fragment, which reloads on RESULT_OK.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Sizing the window in onStart, once it exists, makes it fill the screen; the
            // transparent background lets the layout draw its own backdrop.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Called from the metadata callback; isAdded() skips the work when the fragment has already
     * left its activity, where getActivity() would be null.
     */
    private void populateSpinners(final View view){
            if (isAdded()){
                // Posted to the UI thread so the views are touched there, whatever thread the
                // callback runs on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                         sessionSpinner = view.findViewById(R.id.sessionSpinner);
                         serviceSpinner = view.findViewById(R.id.serviceSpinner);
                         onlineSpinner = view.findViewById(R.id.onlineSpinner);
                         genderSpinner = view.findViewById(R.id.genderSpinner);
                        List<String> serviceLabels = new ArrayList<String>();
                        List<String> sessionLabels = new ArrayList<String>();
                        List<String> onlineStatus = new ArrayList<String>();
                        List<String> genders = new ArrayList<String>();
                        // Each list starts with the same no-choice entry at position 0, which
                        // keeps spinner position p matching lookup index p - 1; the genders follow
                        // the order the fragment sends as 0, 1 and 2.
                        genders.add("\uF002");
                        genders.add("\uF183 Male");
                        genders.add("\uF182 Female");
                        genders.add("\uF1AE un-specified");
                        serviceLabels.add("\uF002");
                        for(ServiceItem s : SessionManager.lookupData.getServices())
                            serviceLabels.add(s.getService());


                        sessionLabels.add("\uF002");
                        for(StatusItem status : SessionManager.lookupData.getSessionStatuses())
                            sessionLabels.add(status.getEntry());

                            onlineStatus.add("\uF002");
                        for(CodeEntry onlineOption : SessionManager.lookupData.getOnlineStatuses())
                            onlineStatus.add(onlineOption.getEntry());

                        ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, serviceLabels);
                        ArrayAdapter<String> sessionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, sessionLabels);
                        ArrayAdapter<String> onlineAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, onlineStatus);
                        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, genders);
                        sessionSpinner.setAdapter(sessionAdapter);
                        serviceSpinner.setAdapter(serviceAdapter);
                        onlineSpinner.setAdapter(onlineAdapter);
                        genderSpinner.setAdapter(genderAdapter);
                        // Selections are restored only while a filter is active; index + 1 undoes
                        // the shift, and an absent index of -1 selects position 0.
                        Boolean isFiltering = getActivity().getIntent().getBooleanExtra("is_filtering", false);
                        if(isFiltering){
                            sessionSpinner.setSelection(sessionIndex + 1);
                            onlineSpinner.setSelection(onlineIndex + 1);
                            genderSpinner.setSelection(genderIndex + 1);
                            serviceSpinner.setSelection(serviceIndex + 1);
                            keywordField.setText(keyword);

                        }
                    }
                });


            }

    }



}
