/*
 * Walks the user down a three-level area list on one screen. operateView() sets up a single
 * adapter that always renders levelNames[level], then requests the provinces. Each successful
 * response fills that level's lists, and show() switches level, so the list changes only after a
 * load succeeds. The picks are stored in the ProvinceId/CityId fields, which later requests send
 * as filters and finishWith() returns. Loaded levels stay cached, so going back redisplays them
 * without a new request.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.CityListObj;
import com.lx.iluxday.obj.LocatiionalObj;
import com.lx.iluxday.obj.ProvinceObj;
import com.lx.iluxday.obj.TownObj;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 省市区选择: province, then city, then district, each list loaded from System/AddressArea. The
 * district pick returns ProvinceId/CityId/TownId and the three names to the caller with
 * RESULT_OK. Back goes up one level, or leaves without a result from the provinces.
 */
@AtyFragInject(viewId = R.layout.pca_atv, title = "所在地区")
public class PcaAtv extends BaseAty {

    @BindView(R.id.recycler_view)
    SRecyclerView sRecyclerView;
    @BindView(R.id.navbar_title)
    TextView navbar_title;

    /**
     * 0 = provinces shown, 1 = cities, 2 = districts; also the areaType sent for that level.
     */
    int level;
    /**
     * Ids and names of the rows loaded for each level; the shown level's are on screen.
     */
    List<String>[] levelIds = new List[3];
    /**
     * levelNames[i].get(p) and levelIds[i].get(p) describe the same row, since loadArea appends to
     * both together. A slot stays null until that level first loads.
     */
    List<String>[] levelNames = new List[3];
    /**
     * These start empty, so the province request sends a blank provinceID and CityID. pick() fills
     * them and finishWith() returns them.
     */
    String ProvinceId = "", ProvinceName = "", CityId = "", CityName = "";

    RecyclerView.Adapter adapter;

    @Override
    public void operateView() {
        super.operateView();
        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sRecyclerView.setPullRefreshEnabled(false);
        sRecyclerView.setLoadingMoreEnabled(false);
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            // The row text and the click both read the current level, so one adapter serves all
            // three levels. show() rebinds the rows with notifyDataSetChanged, so the captured
            // position matches the new level's list.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(levelNames[level].get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Before a level has loaded, its slot is null and the list is empty, for example
                // while the first province request is still pending.
                return levelNames[level] == null ? 0 : levelNames[level].size();
            }
        };
        sRecyclerView.setAdapter(adapter);
        loadArea(0);
    }

    /**
     * level is the level on screen, so a tap at level 0 saves the province and requests the
     * cities. level advances only when the reply reaches show(), so the province list stays on
     * screen in the meantime.
     */
    void pick(int position) {
        String id = levelIds[level].get(position);
        String name = levelNames[level].get(position);
        if (level == 0) {
            ProvinceId = id;
            ProvinceName = name;
            loadArea(1);
        } else if (level == 1) {
            CityId = id;
            CityName = name;
            loadArea(2);
        } else {
            finishWith(id, name);
        }
    }

    /**
     * Asks the server for the areas of a level: 0 all provinces, 1 the cities of ProvinceId, 2 the
     * districts of CityId.
     */
    void loadArea(final int areaType) {
        RequestParams params = new RequestParams();
        params.put("areaType", areaType + "");
        params.put("provinceID", ProvinceId);
        params.put("CityID", CityId);
        params.put("pageNumber", "1");
        // Only page 1, with a size of 1000, is requested, so at most 1000 rows are listed per
        // level.
        params.put("pageSize", "1000");
        HttpClient.post("System/AddressArea", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    BaseModel<LocatiionalObj> bean = S.gson().fromJson(responseString,
                            new TypeToken<BaseModel<LocatiionalObj>>() {
                            }.getType());
                    // A nonzero code shows the server's description and leaves the current list
                    // and level unchanged.
                    if (bean.getCode() != 0) {
                        showToast(bean.getDesc());
                        return;
                    }
                    LocatiionalObj data = bean.getData();
                    List<String> newNames = new ArrayList<>();
                    List<String> newIds = new ArrayList<>();
                    // The branch must match areaType. If the matching list is null, the new lists
                    // stay empty, and for levels 0 and 1 that empty list is then shown.
                    if (areaType == 0 && data.getProvinceInfo() != null) {
                        for (ProvinceObj p : data.getProvinceInfo()) {
                            newIds.add(p.getProvinceId());
                            newNames.add(p.getProvinceName());
                        }
                    } else if (areaType == 1 && data.getCityInfo() != null) {
                        for (CityListObj c : data.getCityInfo()) {
                            newIds.add(c.getCityId());
                            newNames.add(c.getCityName());
                        }
                    } else if (areaType == 2 && data.getTownInfo() != null) {
                        for (TownObj t : data.getTownInfo()) {
                            newIds.add(t.getTownId());
                            newNames.add(t.getTownName());
                        }
                    }
                    // A city without districts is a complete pick by itself.
                    if (areaType == 2 && newIds.isEmpty()) {
                        // Returns TownId and TownName as empty strings, alongside the province and
                        // city already picked.
                        finishWith("", "");
                        return;
                    }
                    levelIds[areaType] = newIds;
                    levelNames[areaType] = newNames;
                    show(areaType);
                } catch (Exception e) {
                    // Any parse error, or a null data object failing on its getters, lands here
                    // and keeps the current list.
                    e.printStackTrace();
                    showToast("加载失败，请重试");
                }
            }
        });
    }

    /**
     * The parameter shadows the field. It is copied into this.level before the title and rows are
     * refreshed, and the list returns to the top so the new level starts at its first row.
     */
    void show(int level) {
        this.level = level;
        navbar_title.setText(level == 0 ? "选择省份" : level == 1 ? "选择城市" : "选择区县");
        adapter.notifyDataSetChanged();
        sRecyclerView.scrollToPosition(0);
    }

    void finishWith(String TownId, String TownName) {
        Intent intent = new Intent();
        intent.putExtra("ProvinceId", ProvinceId);
        intent.putExtra("CityId", CityId);
        intent.putExtra("TownId", TownId);
        intent.putExtra("ProvinceName", ProvinceName);
        intent.putExtra("CityName", CityName);
        intent.putExtra("TownName", TownName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going back from cities or districts redisplays the cached level above without a new
        // request. Only at the province level does the default back run, finishing with no result
        // set, which the caller sees as RESULT_CANCELED.
        if (level > 0) {
            show(level - 1);
        } else {
            super.onBackPressed();
        }
    }
}
