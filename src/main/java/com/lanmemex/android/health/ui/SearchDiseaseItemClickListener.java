/*
 * Acts on a tapped disease search result according to the activity's searchType. It either returns
 * the disease to the screen that started the search or opens one of two detail screens.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DiseaseEntity;
import com.lanmemex.android.health.entity.Sick;

class SearchDiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDiseaseActivity activity;

    SearchDiseaseItemClickListener(SearchDiseaseActivity searchDiseaseActivity) {
        this.activity = searchDiseaseActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiseaseEntity diseaseEntity = (DiseaseEntity) this.activity.resultAdapter.getItem(position);
        Intent intent;
        // Every branch builds the same Sick from the row: sick id, sick name, the dept id twice,
        // then the dept name.
        if (this.activity.searchType.equals("0")) {
            intent = new Intent();
            intent.putExtra("entity_key", new Sick(diseaseEntity.getSickId(), diseaseEntity.getSickName(), diseaseEntity.getDeptId(), diseaseEntity.getDeptId(), diseaseEntity.getDeptName()));
            // -1 is RESULT_OK; the caller receives the Sick under entity_key, and this screen
            // closes through doFinish.
            this.activity.setResult(-1, intent);
            this.activity.doFinish();
        } else if (this.activity.searchType.equals("1")) {
            intent = new Intent(this.activity, JkzzSickActivity.class);
            intent.putExtra("entity_key", new Sick(diseaseEntity.getSickId(), diseaseEntity.getSickName(), diseaseEntity.getDeptId(), diseaseEntity.getDeptId(), diseaseEntity.getDeptName()));
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else if (this.activity.searchType.equals("2")) {
            intent = new Intent(this.activity, SickDetailActivity.class);
            intent.putExtra("entity_key", new Sick(diseaseEntity.getSickId(), diseaseEntity.getSickName(), diseaseEntity.getDeptId(), diseaseEntity.getDeptId(), diseaseEntity.getDeptName()));
            intent.putExtra("is_jbk", true);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }
}
