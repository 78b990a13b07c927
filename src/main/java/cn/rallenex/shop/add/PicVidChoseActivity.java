/*
 * Chooser that labels its first button for a photo or a video from the Type extra and reports the
 * pick back: 100 for the first button and 110 for the second, each returning Type. Cancel finishes
 * with no result, so the caller receives null data.
 */
package cn.rallenex.shop.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.minotra.huixiang.R;

public class PicVidChoseActivity extends Activity {

    int nType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_vid);

        Button bnOne= (Button) findViewById(R.id.bn_pic_vid_one);
        Button bnTwo= (Button) findViewById(R.id.bn_pic_vid_two);
        // A missing extra leaves Type at 1, so the screen behaves as the photo chooser.
        nType=getIntent().getIntExtra("Type",1);

        if (nType==1){
            bnOne.setText(R.string.attach_take_pic);
        }
        else {
            bnOne.setText(R.string.attach_take_vid);
        }


        bnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                intent.putExtra("Type",nType);
                setResult(100,intent);
                finish();
            }
        });

        bnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                intent.putExtra("Type",nType);
                setResult(110,intent);
                finish();
            }
        });

        Button bnCancel= (Button) findViewById(R.id.bn_cancel);
        bnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }
}
