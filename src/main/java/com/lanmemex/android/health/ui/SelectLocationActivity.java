/*
 * Walks the user through a three-step province → city → area choice on one reusable ListView, then
 * returns the finished LocationEntity to the caller under "entity_key" with RESULT_OK. The
 * province list is fetched once at start. Each province and city carries its own child list, so
 * the later steps need no network. Messages reaching handleMessage drive the flow: a loaded list
 * or a tapped row moves to the next step. level records which step is shown, and it decides which
 * list the search box filters and where back leads. Selecting an area is the only path that sets a
 * result.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.AreaAdapter;
import com.lanmemex.android.health.adapter.CityAdapter;
import com.lanmemex.android.health.adapter.ProvinceAdapter;
import com.lanmemex.android.health.entity.Area;
import com.lanmemex.android.health.entity.CityModel;
import com.lanmemex.android.health.entity.LocationEntity;
import com.lanmemex.android.health.entity.ProvinceModel;
import com.lanmemex.android.health.task.LocationInfoTask;
import com.lanmemex.android.health.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 *
 */
public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Main list; its adapter is swapped between the province, city and area adapters instead of
     * showing a different view.
     */
    private ListView                listView;
    /**
     * Shown in place of listView while the search box holds text, each time with a fresh adapter
     * over the filtered rows.
     */
    private ListView                searchListView;
    private EditText		 		searchEditText;
	private TextView                emptyView;
	private ImageView               clearButton;
    private ProvinceAdapter         provinceAdapter;
    /**
     * The same list objects go to the adapters in initAdapters and are refilled in place by the
     * on...Loaded methods, so the adapters and the search filter read the same rows.
     */
    private List<ProvinceModel>     provinces;
    private CityAdapter             cityAdapter;
    private List<CityModel>			cities;
    private AreaAdapter             areaAdapter;
    private List<Area>              areas;
    
    /**
     * Built up piece by piece as each step is chosen: first the province, then the city, then the
     * area. It is created lazily on the first selection.
     */
    private LocationEntity          location;
    private int                     level;            //0：省份 1：市 2：区域


    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location);

        initViews();
        initAdapters();
    }

    private void initViews() {
        initTitleBar();

        searchEditText = (EditText) findViewById(R.id.etSearch);
        // afterTextChanged runs the live filter on every edit, including the clearing done by
        // showProvinceList and its sibling methods.
        searchEditText.addTextChangedListener(this); //输入框输入变化监听

        listView = (ListView) findViewById(R.id.listView);
        searchListView = (ListView) findViewById(R.id.searchListView);
        emptyView = (TextView) findViewById(R.id.tvEmpty);
	    clearButton = (ImageView) findViewById(R.id.ivClear);
	    clearButton.setOnClickListener(this);
    }

    private void initTitleBar(){
    	RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack); //返回
		rlBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle); //标题
		tvTitle.setText(getString(R.string.str_select_location));
    }

    private void initAdapters() {
        provinces = new ArrayList<ProvinceModel>();
        // Each adapter gets the activity's handler, the same one whose handleMessage receives the
        // selection codes.
        provinceAdapter = new ProvinceAdapter(SelectLocationActivity.this, handler, provinces);

        cities = new ArrayList<CityModel>();
        cityAdapter = new CityAdapter(SelectLocationActivity.this,handler, cities);

        areas = new ArrayList<Area>();
        areaAdapter = new AreaAdapter(SelectLocationActivity.this,handler, areas);
        
        // Runs last so the adapters exist before any province list can arrive.
        loadProvinces();
    }

    //拉取省份
    private void loadProvinces(){
    	// Without a network the task is not started and the screen stays empty; nothing here
    	// retries later.
    	if(SystemUtils.isAppNetworkAvailable()){
    		new LocationInfoTask(SelectLocationActivity.this,true,handler).load();
    	}
    }
    
    private void onProvincesLoaded(List<ProvinceModel> model){
    	// A null or empty result is ignored, leaving whatever list is on screen unchanged.
    	if(model == null || model.size() == 0)return;
		if (provinces == null)
			provinces = new ArrayList<>();
		provinces.clear();
		provinces.addAll(model);
		showProvinceList();
    }
    
    private void showProvinceList(){
	    SystemUtils.hideKeyboard(this,searchEditText);
	    // The click runs the ivClear branch of onClick, which empties the search text and swaps
	    // the search list back to the main list before the new adapter goes in.
	    clearButton.performClick();
	    // Set before the adapter swap so that search and back handling follow the list now shown.
	    level = 0;
	    provinceAdapter.setProvinces(provinces);
    	listView.setAdapter(provinceAdapter);
    }
   
    private void onProvinceSelected(ProvinceModel model){
    	if(model == null)return;
    	
    	if(location == null)
    		location = new LocationEntity();
    	
    	location.setProvince(model.getEntity());
    	// If this province has no cities, onCitiesLoaded returns early: level stays 0 and the
    	// province list remains, though the province is already stored in location.
    	onCitiesLoaded(model.getCity());
    }
    
    
    private void onCitiesLoaded(List<CityModel> model){
      	if(model == null || model.size() == 0)return;
		if (cities == null)
			cities = new ArrayList<>();
		cities.clear();
		cities.addAll(model);
		showCityList();
    }
    
    private void showCityList(){
	    SystemUtils.hideKeyboard(this,searchEditText);
	    clearButton.performClick();
		level = 1;
		cityAdapter.setCities(cities);
    	listView.setAdapter(cityAdapter);
    }
    
    private void onCitySelected(CityModel model){
    	if(model == null)return;
    	
    	if(location == null)
    		location = new LocationEntity();
    	
    	location.setCity(model.getEntity());
    	// Likewise, a city without areas leaves the city list on screen and no result is set.
    	onAreasLoaded(model.getArea());
    }
    
    
    private void onAreasLoaded(List<Area> model){
      	if(model == null || model.size() == 0)return;
		if(areas == null)
			areas = new ArrayList<>();
		areas.clear();
		areas.addAll(model);
		showAreaList();
    }
    
    
    private void showAreaList(){
	    SystemUtils.hideKeyboard(this,searchEditText);
	    clearButton.performClick();
		level = 2;
		areaAdapter.setAreas(areas);
    	listView.setAdapter(areaAdapter);
    }
   
    private void onAreaSelected(Area area){
    	if(area == null)return;
    	
    	if(location == null)
    		location = new LocationEntity();
    	
    	location.setArea(area);
    	
    	Intent data = new Intent();
		// Carries the province, city and area gathered in the earlier steps.
		data.putExtra("entity_key", location);
		setResult(RESULT_OK, data);
		// Reset to 0 so doFinish closes the screen; left at 2 it would step back to the city list
		// instead.
		level = 0;
		doFinish();
    }

    @Override
    public void doFinish(){
    	// Back steps one level at a time: from areas to cities, from cities to provinces. Only at
    	// the province level does it close the activity with the slide-out animation.
    	if(level == 1){
    		showProvinceList();
    	}else if(level == 2){
			showCityList();
		}else{
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
		}
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            	doFinish();
                break;
	        case R.id.ivClear:
		        // setText("") also fires afterTextChanged with an empty string, which applies the
		        // same visibility changes.
		        searchEditText.setText("");
		        clearButton.setVisibility(View.GONE);
		        emptyView.setVisibility(View.GONE);
		        searchListView.setVisibility(View.GONE);
		        listView.setVisibility(View.VISIBLE);
		        break;
        }
    }
    
    @Override
	public void onBackPressed() {
		doFinish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String searchWord = s.toString();
		// Empty text restores the main list. Any other text hides it and shows either the matches
		// or the empty view.
		if(TextUtils.isEmpty(searchWord)){
			clearButton.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			searchListView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
			clearButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			List<ProvinceModel> pDatas;
			List<CityModel> cDatas;
			List<Area> aDatas;
			// Matching is a case-sensitive substring test on the names at the current level; for
			// instance, at level 0 typing 京 keeps every province whose name contains 京. Rows that
			// are null or have no name are skipped. Each edit builds a new list and adapter, so
			// searching never changes the shared lists.
			if(level == 0){
				if(provinces == null || provinces.size() == 0){
					emptyView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
				}else{
					pDatas = new ArrayList<>();
					for(ProvinceModel p:provinces){
						if(p == null || p.getEntity() == null || TextUtils.isEmpty(p.getEntity().getName()))
							continue;
						if(p.getEntity().getName().contains(searchWord))
							pDatas.add(p);
					}
					if(pDatas.size() == 0){
						emptyView.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					}else{
						emptyView.setVisibility(View.GONE);
						searchListView.setVisibility(View.VISIBLE);
						// Uses the same handler as the main province adapter.
						searchListView.setAdapter(new ProvinceAdapter(SelectLocationActivity.this, handler, pDatas));
					}
				}
			}else if(level == 1){
				if(cities == null || cities.size() == 0){
					emptyView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
				}else{
					cDatas = new ArrayList<>();
					for(CityModel c:cities){
						if(c == null || c.getEntity() == null || TextUtils.isEmpty(c.getEntity().getName()))
							continue;
						if(c.getEntity().getName().contains(searchWord))
							cDatas.add(c);
					}
					if(cDatas.size() == 0){
						emptyView.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					}else{
						emptyView.setVisibility(View.GONE);
						searchListView.setVisibility(View.VISIBLE);
						searchListView.setAdapter(new CityAdapter(SelectLocationActivity.this,handler,cDatas));
					}
				}
			}else{
				if(areas == null || areas.size() == 0){
					emptyView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
				}else{
					aDatas = new ArrayList<>();
					for(Area a:areas){
						if(a == null || TextUtils.isEmpty(a.getName()))
							continue;
						if(a.getName().contains(searchWord))
							aDatas.add(a);
					}
					if(aDatas.size() == 0){
						emptyView.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					}else{
						emptyView.setVisibility(View.GONE);
						searchListView.setVisibility(View.VISIBLE);
						searchListView.setAdapter(new AreaAdapter(SelectLocationActivity.this,handler,aDatas));
					}
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 10018, 10019 and 10020 carry a selected province, city and area, and 1002 carries
		// the loaded province list. Each payload is cast unchecked, and any other code is ignored.
		switch (msg.what) {
			case 10019:
				CityModel city = (CityModel) msg.obj;
				onCitySelected(city);
				break;
			case 10018:
				ProvinceModel province = (ProvinceModel) msg.obj;
				onProvinceSelected(province);
				break;
			case 10020:
				Area area = (Area) msg.obj;
				onAreaSelected(area);
				break;
			case 1002:
				List<ProvinceModel> provinceModels = (List<ProvinceModel>) msg.obj;
				onProvincesLoaded(provinceModels);
				break;

		}
	}
}
