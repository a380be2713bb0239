/*
 * Loads one team and shows it through TeamFragment's view building. Both teamId and the inherited
 * division id must be set before onActivityCreated, which builds the team URL, tags the request
 * "team" and starts loading. getData parses the "Team" object, stores it and its division, builds
 * the view and sets the action bar title; other keys go to TeamFragment.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Team;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationTeamFragment extends TeamFragment implements IDataCallback {
	private int teamId;
	private ActivityContainer activityContainer;
	
	@Override
	public boolean isRoot() {
		return false;
	}
	
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
     super.onActivityCreated(savedInstanceState);
      
     activityContainer = new ActivityContainer(getActivity());
     activityContainer.dataCallback = this;
         	
     //Set Url
     activityContainer.url = Urls.getTeamUrl(getDivisionId(), teamId, getActivity());
     
     //Set Key
     activityContainer.key = "team";
     
     //Load Data
     activityContainer.loadData();

    }
			
	@Override
	public void getData(String key, String responseString) {
		if(getActivity() != null) {
			if(key == "team") {
				try {
					JSONObject response = (JSONObject) activityContainer.parseResponse();
					Team team = Team.getTeam(response.getJSONObject("Team"));
					setTeam(team);
					// The division is taken from the parsed team so later lookups use the server's
					// value.
					setDivision(getTeam().getDivision());
					buildView();
					((BaseActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
					
	    		} catch (JSONException jsone) {
	    			// On a parse failure the URL and raw response are logged for diagnosis and the
	    			// screen is closed.
	    			Crashlytics.log(activityContainer.url);
	    			Crashlytics.log(responseString);
	        		Crashlytics.logException(jsone);
	        		getActivity().onBackPressed();
	        	}
			}
			else {
				super.getData(key, responseString);
			}
		}
	}

}
