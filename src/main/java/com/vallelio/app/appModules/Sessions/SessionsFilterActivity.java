/*
 * Shows a filter screen for sessions and returns the chosen filters to the launching activity as
 * intent extras. onCreate reads earlier filter values from the launching intent and fills the
 * duration spinners locally. It then starts two asynchronous loads: the situation list from the
 * server, and session metadata through SessionManager. Each load fills its spinners on the UI
 * thread when it finishes. Every spinner has a placeholder at position 0, so selections are stored
 * as position minus one and restored by adding one. The save button writes the current form into
 * the same intent with RESULT_OK, and the remove button strips those extras and returns
 * RESULT_CANCELED.
 */
package com.vallelio.app.appModules.Sessions;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.binding.SessionSearchBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CompletionListener;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.ui_components.MultiSelectSpinner;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.SessionType;
import com.vallelio.app.meeting.SituationItem;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens to the situation multi-select spinner, and to the date dialog, which reports back
 * through onDateSet.
 */
public class SessionsFilterActivity extends AppCompatActivity implements MultiSelectSpinner.MultiSelectListener, DatePickerDialog.OnDateSetListener {

  /**
   * One dialog instance is shared by both date fields; the fragment tag passed to show() tells
   * onDateSet which field to fill.
   */
  private DatePickerDialog datePicker;

  /**
   * Icon shown by the progress layout when loading situations fails.
   */
  Drawable errorDrawable;
  SessionSearchBinding binding;

  /**
   * Date texts from the launching intent, written back into the text fields once session metadata
   * has arrived.
   */
  String dateFrom, dateTo;

  String keyword;
  /**
   * Indexes from the launching intent, each -1 when the extra is absent; each holds a spinner
   * position minus one.
   */
  int typeIndex, serviceIndex, durationFromIndex, durationToIndex, genderPrefIndex, genderIndex, resourceIndex;

  /**
   * Situations chosen by the user, seeded from the "situations" extra and replaced whenever the
   * multi-select reports a new selection.
   */
  List<SituationItem> selectedSituations = new ArrayList<>();
  /**
   * Duration choices built in setupDurationSpinners; entry k sits at spinner position k + 1.
   */
  List<SpinnerItem> durationItems = new ArrayList<>();


  String firstName;
  String lastName;
  /**
   * Situations from the server, in the order shown in the multi-select spinner;
   * setupSituationSpinner and onItemsSelected index into this array.
   */
  SituationItem[] remoteSituations;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_sessions_filter);
    errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);

    // Starts the network load. Its callback may arrive after onCreate has returned, and it reads
    // the "situations" extra itself.
    loadSituations();

    setTitle(getResources().getText(R.string.strSessionsFilter).toString().toUpperCase());

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setHomeButtonEnabled(true);
    // The up arrow only finishes the activity and sets no result.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SessionsFilterActivity.this.finish();
      }
    });

    // Each read defaults to -1, which the restore step in populateSpinners turns into the
    // placeholder at position 0.
    typeIndex = getIntent().getIntExtra("typeIndex", -1);
    resourceIndex = getIntent().getIntExtra("resourceIndex", -1);
    serviceIndex = getIntent().getIntExtra("serviceIndex", -1);

    dateFrom = getIntent().getStringExtra("dateFrom");
    dateTo = getIntent().getStringExtra("dateTo");

    durationFromIndex = getIntent().getIntExtra("durationFromIndex", -1);
    durationToIndex = getIntent().getIntExtra("durationToIndex", -1);

    keyword = getIntent().getStringExtra("keyword");

    genderPrefIndex = getIntent().getIntExtra("genderPrefIndex", -1);

    firstName = getIntent().getStringExtra("firstName");
    lastName = getIntent().getStringExtra("lastName");
    genderIndex = getIntent().getIntExtra("genderIndex", -1);

    // The duration spinners get their adapter here, before populateSpinners may later select
    // durationFromIndex and durationToIndex in them.
    setupDatePickers();
    setupDurationSpinners();

    binding.saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        applyFilters();
      }
    });

    binding.removeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reuses the launching intent and strips every filter key that applyFilters or the caller
        // may have set, so the caller gets back an intent with no filters, flagged
        // RESULT_CANCELED.
        Intent resultIntent = getIntent();
        resultIntent.removeExtra("type");
        resultIntent.removeExtra("typeIndex");
        resultIntent.removeExtra("resourceIndex");
        resultIntent.removeExtra("service");
        resultIntent.removeExtra("serviceIndex");
        resultIntent.removeExtra("dateFrom");
        resultIntent.removeExtra("dateTo");
        resultIntent.removeExtra("durationFrom");
        resultIntent.removeExtra("durationTo");
        resultIntent.removeExtra("durationFromIndex");
        resultIntent.removeExtra("durationToIndex");
        resultIntent.removeExtra("situations");
        resultIntent.removeExtra("keyword");
        resultIntent.removeExtra("genderPrefIndex");
        resultIntent.removeExtra("firstName");
        resultIntent.removeExtra("lastName");
        resultIntent.removeExtra("genderIndex");
        SessionsFilterActivity.this.setResult(RESULT_CANCELED, resultIntent);
        SessionsFilterActivity.this.finish();
      }
    });

    // Session types and services come from SessionManager.lookupData. populateSpinners runs only
    // if that data is non-null after the fetch; otherwise the type, service and gender spinners
    // get no adapter and no earlier values are restored.
    SessionManager.fetchSessionMeta(this, new CompletionListener() {
      @Override
      public void onComplete() {
        SessionsFilterActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (SessionManager.lookupData != null) {
              populateSpinners();
            }
          }
        });
      }
    });
  }

  /**
   * Writes the current form into the launching intent and returns it with RESULT_OK. Because the
   * same intent is reused, a spinner key is overwritten only when its spinner is off the
   * placeholder; otherwise any value the caller passed in for that key stays in the intent.
   */
  public void applyFilters() {

    Intent resultIntent = getIntent();
    Gson gson = new Gson();

    // Example: the type spinner at position 3 picks entry 2 of getSessionTypes(), stores it as
    // JSON under "type" and stores 2 as "typeIndex".
    if (binding.displayTypeSpinner.getSelectedItemPosition() > 0) {
      resultIntent.putExtra("type", gson.toJson(SessionManager.lookupData.getSessionTypes().get(binding.displayTypeSpinner.getSelectedItemPosition() - 1)));
      resultIntent.putExtra("typeIndex", binding.displayTypeSpinner.getSelectedItemPosition() - 1);
    }
    // The service works the same way: position p maps to getServices().get(p - 1).
    if (binding.serviceSpinner.getSelectedItemPosition() > 0) {
      resultIntent.putExtra("service", gson.toJson(SessionManager.lookupData.getServices().get(binding.serviceSpinner.getSelectedItemPosition() - 1)));
      resultIntent.putExtra("serviceIndex", binding.serviceSpinner.getSelectedItemPosition() - 1);
    }
    resultIntent.putExtra("dateFrom", binding.dateFromText.getText().toString());
    resultIntent.putExtra("dateTo", binding.dateToText.getText().toString());

    // Example: position 3 is the 10-minute entry (placeholder, then 1, 5 and 10 minutes), so
    // durationItems.get(2) is stored and durationFromIndex becomes 2.
    if (binding.durationFromSpinner.getSelectedItemPosition() != 0) {
      resultIntent.putExtra("durationFrom", gson.toJson(durationItems.get(binding.durationFromSpinner.getSelectedItemPosition() - 1)));
      resultIntent.putExtra("durationFromIndex", binding.durationFromSpinner.getSelectedItemPosition() - 1);
    }
    if (binding.durationToSpinner.getSelectedItemPosition() != 0) {
      resultIntent.putExtra("durationTo", gson.toJson(durationItems.get(binding.durationToSpinner.getSelectedItemPosition() - 1)));
      resultIntent.putExtra("durationToIndex", binding.durationToSpinner.getSelectedItemPosition() - 1);
    }

    // Always written, so an empty selection gives an empty JSON array rather than no key.
    resultIntent.putExtra("situations", gson.toJson(selectedSituations));

    // Only the index is stored for the two gender spinners, not an object; positions 1 to 3 become
    // 0 to 2.
    if (binding.genderSpinner.getSelectedItemPosition() > 0) {
      resultIntent.putExtra("genderIndex", binding.genderSpinner.getSelectedItemPosition() - 1);
    }
    if (binding.genderPrefSpinner.getSelectedItemPosition() > 0) {
      resultIntent.putExtra("genderPrefIndex", binding.genderPrefSpinner.getSelectedItemPosition() - 1);
    }

    resultIntent.putExtra("dateFrom", binding.dateFromText.getText().toString());
    resultIntent.putExtra("dateTo", binding.dateToText.getText().toString());


    // Text fields are stored as they are, including empty strings.
    resultIntent.putExtra("keyword", binding.keywordField.getText().toString());

    resultIntent.putExtra("firstName", binding.clientFirstNameField.getText().toString());
    resultIntent.putExtra("lastName", binding.clientLastNameField.getText().toString());

    setResult(RESULT_OK, resultIntent);
    finish();
  }

  /**
   * Builds adapters for the type, service and gender spinners from lookupData, restores earlier
   * selections, and attaches the tab listeners. It reads SessionManager.lookupData without a null
   * check, so it depends on the caller's check after the meta fetch.
   */
  private void populateSpinners() {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        List<String> displayTypes = new ArrayList<>();
        List<String> serviceTypes = new ArrayList<>();
        List<String> genders = new ArrayList<>();
        List<String> genderPrefs = new ArrayList<>();

        //Populate genders
        genders.add("\uf002");
        // Position 0 is the placeholder; male, female and unspecified follow at positions 1 to 3,
        // which become genderIndex 0 to 2 after the minus-one shift.
        genders.add(getResources().getString(R.string.strMale));
        genders.add(getResources().getString(R.string.strFemale));
        genders.add(getResources().getString(R.string.strUnspecified));

        // Same layout as genders, without the unspecified entry.
        genderPrefs.add("\uf002");
        genderPrefs.add(getResources().getString(R.string.strMale));
        genderPrefs.add(getResources().getString(R.string.strFemale));

        //Populate service types
        serviceTypes.add("\uf002");
        // One entry per service, in lookupData order, so spinner position p maps to
        // getServices().get(p - 1) in applyFilters.
        for (ServiceItem service : SessionManager.lookupData.getServices()) {
          serviceTypes.add("\uf002  " + service.getService());
        }


        //Populate display types
        displayTypes.add("\uf002");
        // Entries follow the order of getSessionTypes(), which applyFilters relies on when it maps
        // a position back to a type. Ids 2, 4, 6 and 8 get localized labels; any other id shows
        // the description sent by the server.
        for (SessionType sessionType : SessionManager.lookupData.getSessionTypes()) {
          switch (sessionType.getId()) {
            case 2:
              displayTypes.add("\uf002  " + getResources().getString(R.string.strLiveSessions));
              break;
            case 4:
              displayTypes.add("\uf002  " + getResources().getString(R.string.strWaitingSessions));
              break;
            case 6:
              displayTypes.add("\uf002  " + getResources().getString(R.string.strScheduledSessions));
              break;
            case 8:
              displayTypes.add("\uf002  " + getResources().getString(R.string.strPreviousSessions));
              break;
            default:
              displayTypes.add("\uf002  " + sessionType.getDescription());
              break;
          }
        }
        ArrayAdapter<String> serviceSpinnerAdapter = new ArrayAdapter<String>(SessionsFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, serviceTypes);
        ArrayAdapter<String> displayTypeSpinnerAdapter = new ArrayAdapter<String>(SessionsFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, displayTypes);

        ArrayAdapter genderAdapter = new ArrayAdapter<>(SessionsFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, genders);
        ArrayAdapter genderPrefAdapter = new ArrayAdapter<>(SessionsFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, genderPrefs);

        binding.displayTypeSpinner.setAdapter(displayTypeSpinnerAdapter);
        binding.serviceSpinner.setAdapter(serviceSpinnerAdapter);
        binding.genderPrefSpinner.setAdapter(genderPrefAdapter);
        binding.genderSpinner.setAdapter(genderAdapter);

        // All earlier values are restored only when a genderIndex was passed in. The date,
        // keyword, duration and name fields are filled here too, so they wait for the session meta
        // fetch. The indexes were saved as position - 1 (position 0 is the placeholder), so an
        // index never saved (-1) selects the placeholder.
        if (genderIndex != -1) {
          binding.displayTypeSpinner.setSelection(typeIndex + 1);
          binding.genderSpinner.setSelection(genderIndex + 1);
          binding.genderPrefSpinner.setSelection(genderPrefIndex + 1);
          binding.serviceSpinner.setSelection(serviceIndex + 1);


          binding.keywordField.setText(keyword);
          binding.dateFromText.setText(dateFrom);
          binding.dateToText.setText(dateTo);
          binding.durationFromSpinner.setSelection(durationFromIndex + 1);
          binding.durationToSpinner.setSelection(durationToIndex + 1);

          binding.clientFirstNameField.setText(firstName);
          binding.clientLastNameField.setText(lastName);
        }

      }
    });


    // The tab listeners are attached only here, so the tabs respond only after populateSpinners
    // has run. A tap shows that tab's layout, hides the other one and gives the tapped tab the
    // medium grey background.
    binding.sessionsTabText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.tab2Layout.setVisibility(View.GONE);
        binding.tab1Layout.setVisibility(View.VISIBLE);

        binding.sessionsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
      }
    });

    binding.detailsTabText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.tab1Layout.setVisibility(View.GONE);
        binding.tab2Layout.setVisibility(View.VISIBLE);

        binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.sessionsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
      }
    });


  }

  /**
   * Creates the shared dialog with today's date up front, then makes both date fields open it.
   */
  private void setupDatePickers() {

    Calendar c = Calendar.getInstance();
    datePicker = DatePickerDialog.newInstance(
            SessionsFilterActivity.this,
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
    );

    binding.dateFromText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Each tap resets the dialog to today, so it never opens on a date picked earlier.
        Calendar c = Calendar.getInstance();
        if (datePicker == null) {
          datePicker = DatePickerDialog.newInstance(
                  SessionsFilterActivity.this,
                  c.get(Calendar.YEAR),
                  c.get(Calendar.MONTH),
                  c.get(Calendar.DAY_OF_MONTH));
        } else {
          datePicker.initialize(
                  SessionsFilterActivity.this,
                  c.get(Calendar.YEAR),
                  c.get(Calendar.MONTH),
                  c.get(Calendar.DAY_OF_MONTH));
        }
        datePicker.vibrate(true);

        // The scroll orientation depends on the dialog's version: horizontal for version 1,
        // vertical otherwise.
        if (datePicker.getVersion() == DatePickerDialog.Version.VERSION_1) {
          datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        } else {
          datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
        }

        // The tag "From" is what onDateSet checks to send the date to the from field.
        datePicker.show(getFragmentManager(), "From");
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
      }
    });
    binding.dateToText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Calendar c = Calendar.getInstance();
        if (datePicker == null) {
          datePicker = DatePickerDialog.newInstance(
                  SessionsFilterActivity.this,
                  c.get(Calendar.YEAR),
                  c.get(Calendar.MONTH),
                  c.get(Calendar.DAY_OF_MONTH));
        } else {
          datePicker.initialize(
                  SessionsFilterActivity.this,
                  c.get(Calendar.YEAR),
                  c.get(Calendar.MONTH),
                  c.get(Calendar.DAY_OF_MONTH));
        }
        datePicker.vibrate(true);

        if (datePicker.getVersion() == DatePickerDialog.Version.VERSION_1) {
          datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        } else {
          datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
        }

        // onDateSet sends any tag other than "From" to the to field, so this tag only has to
        // differ from "From".
        datePicker.show(getFragmentManager(), "To");
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
      }
    });
  }

  /**
   * Builds 49 duration choices: 1 minute, then every 5 minutes from 5 to 240. Both spinners share
   * one adapter whose position 0 is a placeholder, which gives 50 positions.
   */
  private void setupDurationSpinners() {

    durationItems.add(new SpinnerItem(1, "\uf017  1 " + getResources().getString(R.string.strMinute)));

    for (int i = 5; i <= 240; i += 5) {

      int hours = i / 60;
      int minutes = i % 60;

      // With i at most 240, hours is at most 4, so the minutes-only label is used only when i is
      // below 60. For example, 45 shows 45 with the minutes label, 65 shows 1 with the hours label
      // and 5 with the minutes label, and 120 shows just 2 with the hours label.
      if (hours >= 5 || hours <= 0) {
        // only minutes
        durationItems.add(new SpinnerItem(i, "\uf017  " + minutes + " " + getResources().getString(R.string.strMinutes)));

      } else if (minutes != 0) {
        // hours and minutes
        durationItems.add(new SpinnerItem(i, "\uf017  " + hours + " " + getResources().getString(R.string.strHours) + ", " + minutes + " " + getResources().getString(R.string.strMinutes)));
      } else {
        // only hours
        durationItems.add(new SpinnerItem(i, "\uf017  " + hours + " " + getResources().getString(R.string.strHours)));
      }
    }

    // The display list holds the durationItems labels behind a placeholder at 0, so spinner
    // position p maps to durationItems.get(p - 1).
    List<String> displayDurations = new ArrayList<>();
    displayDurations.add("\uf017");
    for (SpinnerItem item : durationItems) {
      displayDurations.add(item.getContent());
    }

    ArrayAdapter<String> durationSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, displayDurations);
    binding.durationFromSpinner.setAdapter(durationSpinnerAdapter);
    binding.durationToSpinner.setAdapter(durationSpinnerAdapter);


  }

  /**
   * Shows the loading state, then posts to the situations endpoint with the login JWT. The
   * callback runs off the UI thread, so every view change goes through runOnUiThread. Each call,
   * including one from the retry button, starts a new request.
   */
  private void loadSituations() {

    binding.progressLayout.showLoading();

    ApiClient.postAsync(Endpoints.situationsUrl, null, SessionManager.getLoginResponse(this).getJwt(), new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        SessionsFilterActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            SessionsFilterActivity.this.binding.progressLayout.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                loadSituations();
              }
            });
            // After the error view is shown here, onSituationsLoaded(false) shows the same error
            // view again with the same retry action.
            onSituationsLoaded(false);
          }
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          String string = HttpResponseHandler.parseResponseBody(SessionsFilterActivity.this, response);
          // Only a 200 response with a parsed body fills remoteSituations and leads to
          // onSituationsLoaded(true).
          if (response.code() == 200 && string != null) {

            Gson gson = new Gson();
            remoteSituations = gson.fromJson(string, SituationItem[].class);

            // The earlier selection comes from the launching intent; if parsing the extra yields
            // null, selectedSituations keeps its current list.
            SituationItem[] situationItems = gson.fromJson(getIntent().getStringExtra("situations"), SituationItem[].class);

            if (situationItems != null) {
              selectedSituations = new ArrayList<>(Arrays.asList(situationItems));
            }

            onSituationsLoaded(true);


          }
        } catch (IOException e) {
          // An IOException while reading the body counts as a failed load and shows the error view
          // with its retry button.
          e.printStackTrace();
          onSituationsLoaded(false);
        }
      }
    });
  }

  /**
   * Spinner items built from remoteSituations in the same order, so index k here and
   * remoteSituations[k] are the same situation.
   */
  List<SpinnerItem> situationItems = new ArrayList<>();

  /**
   * Runs on the network callback thread. On success it rebuilds situationItems there, then sets up
   * the spinner and shows the content on the UI thread. On failure it shows the error view, whose
   * retry calls loadSituations.
   */
  void onSituationsLoaded(Boolean didSucceed) {
    if (didSucceed) {
      situationItems = new ArrayList<>();
      for (SituationItem remoteSituation : remoteSituations) {
        situationItems.add(new SpinnerItem(remoteSituation.getId(), remoteSituation.getSituation()));
      }

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          setupSituationSpinner();
          binding.progressLayout.showContent();
        }
      });

    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          SessionsFilterActivity.this.binding.progressLayout.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              loadSituations();
            }
          });
        }
      });
    }

  }

  /**
   * Turns selectedSituations into spinner positions by matching ids against remoteSituations, then
   * hands the items, the selection and this listener to the multi-select spinner. It needs
   * remoteSituations and situationItems filled first. Example: remoteSituations ids 7, 9 and 12
   * with one stored situation of id 12 give indexes {3}.
   */
  public void setupSituationSpinner() {

    int i = 0;
    int[] indexes = new int[selectedSituations.size()];
    for (SituationItem situationItem : selectedSituations) {
      // Each stored situation selects its own position: its place in the list, after the
      // placeholder.
      for (int position = 0; position < remoteSituations.length; position++) {
        if (remoteSituations[position].getId() == situationItem.getId()) {
          indexes[i] = position + 1;
        }
      }
      i++;
    }

    binding.spinnerMultiSelectBinding.spinner.setMultiSelect(true);
    binding.spinnerMultiSelectBinding.spinner.setSpinnerItemModelItems(situationItems);
    binding.spinnerMultiSelectBinding.spinner.setSelection(indexes);
    binding.spinnerMultiSelectBinding.spinner.setListener(this);
  }

  /**
   * Formats the picked date as weekday, day-month-year and writes it, after a fixed prefix, into
   * the field named by the dialog's tag. applyFilters later returns that whole text under
   * "dateFrom" or "dateTo", and populateSpinners puts it back as it is.
   */
  @Override
  public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    Date d = DateUtils.dateFromPicker(view);

    SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy");
    String formattedDate = sdf.format(d);

    switch (view.getTag()) {
      case "From":
        binding.dateFromText.setText("\uf133  " + formattedDate);
        break;
      default:
        binding.dateToText.setText("\uf133  " + formattedDate);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-attaches this activity as the date listener to a dialog found under the tags used in
    // show() after the activity is recreated.
    for (String tag : new String[]{"From", "To"}) {
      DatePickerDialog datePickerDialog = (DatePickerDialog) getFragmentManager().findFragmentByTag(tag);
      if (datePickerDialog != null) {
        datePickerDialog.setOnDateSetListener(this);
      }
    }
  }


  @Override
  public void onItemsSelected(final List<Integer> selectedIndices) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Each OK hands over the whole selection, so it replaces the earlier one.
        selectedSituations.clear();
        // An empty selection, or one that starts with the placeholder, adds nothing.
        if (selectedIndices != null && selectedIndices.size() != 0)
          if (selectedIndices.get(0) != 0) {
            int i = 0;
            int[] indexes = new int[selectedIndices.size()];
            for (int index : selectedIndices) {
              indexes[i] = situationItems.get(index - 1).getId();
              // The indices are 1-based because position 0 is the placeholder. Each entry maps to
              // remoteSituations[index - 1].
              selectedSituations.add(remoteSituations[index - 1]);
              i++;
            }
          }
      }
    });
  }

  @Override
  public void onSelectedItemNames(List<String> items) {
  }

}
