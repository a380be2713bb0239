/*
 * Loads a single game by id and shows it through GameFragment's view building. onActivityCreated
 * points an ActivityContainer at the game URL, tags the request "game", registers this fragment as
 * callback and starts loading. getData then parses the "Game" object and either builds the view or
 * goes back. setGameId must be called before onActivityCreated, because the URL is built there.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Event;
import com.zalnoren.data.Game;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationGameFragment extends GameFragment implements IDataCallback {
    private int gameId;
    private ActivityContainer activityContainer;
    
    @Override
    public boolean isRoot() {
    	return false;
    }
    
    public void setGameId(int gameId) {
    	this.gameId = gameId;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	Event event = ViewHelper.getViewEvent(getActivity());
    	// Without an event from the activity no request is made and the view is never built.
    	if(event != null) {
	    	activityContainer = new ActivityContainer(getActivity());
	    	activityContainer.dataCallback = this;
	    	
	    	//Set Url
	    	activityContainer.url = Urls.getGameUrl(gameId, event.getId(), getActivity());
	    	
	    	//Set Key
	    	activityContainer.key = "game";
	    	
	    	activityContainer.loadData();
    	}
    }

	@Override
	public void getData(String key, String responseString) {
		if(getActivity() != null) {
			// Responses for the key set above are handled here; any other key goes to
			// GameFragment.
			if(key == "game") {
				try {
					JSONObject response = (JSONObject) activityContainer.parseResponse();
					Game game = Game.getGame(response.getJSONObject("Game"));
					// An id of 0 means the game JSON lacked a readable "Id", so the screen is
					// closed instead of shown.
					if(game.getId() > 0) {
						setGame(game);
						buildView();
					}
					else {
						getActivity().onBackPressed();
					}
	    		} catch (JSONException jsone) {
	    			// The URL and raw response are logged ahead of the exception so the crash
	    			// report shows what failed to parse.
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
