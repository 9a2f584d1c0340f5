/*
 * Runs two semantic-understanding objects: one fed by recorded speech and one fed by a fixed text.
 * Both are created in onCreate, with init listeners that toast any failure code. The buttons
 * start, stop or cancel them. Each non-empty result string replaces the text in the EditText. A
 * single reused Toast reports status from the listeners and click handlers, and onResume and
 * onPause bracket the screen with FlowerCollector page statistics.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.sunflower.FlowerCollector;
import com.lanmemex.android.health.R;

import org.json.JSONObject;

/**
 * 语义理解界面
 */
public class UnderStandActivity extends BaseActivity implements View.OnClickListener {

    public static final String SEMANTIC_CONFIG_HINT = "请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）";
    /**
     * The simple class name, passed to both the page start and page end calls so they name the
     * same page.
     */
    private static String pageName = UnderStandActivity.class.getSimpleName();
    // 语义理解对象（语音到语义）。
    private SpeechUnderstander understander;
    // 语义理解对象（文本到语义）。
    private TextUnderstander textUnderstander;
    /**
     * One Toast reused by showToast, so a new message replaces the text on screen rather than
     * creating another toast.
     */
    private Toast toast;
    /**
     * Shows result strings from both listeners; onClick clears it before each text or speech
     * request.
     */
    EditText resultText ;
    private InitListener speechInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败,错误码：" + code);
            }
        }
    };
    private InitListener textInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败,错误码："+code);
            }
        }
    };
    /**
     * Return code of the last start request; anything other than 0 is toasted as a failure.
     */
    int errorCode = 0;
    private TextUnderstanderListener textListener = new TextUnderstanderListener()
    {

        @Override
        public void onResult(final UnderstanderResult result) {
            // A null result is toasted. A result with empty text leaves the field as onClick
            // cleared it.
            if(null != result)
            {
                // 显示
                String text = result.getResultString();
                if(!TextUtils.isEmpty(text)){
                    resultText.setText( text);
                }
            }else{
                showToast("识别结果为空");
            }
        }

        @Override
        public void onError(SpeechError error) {
            showToast("onError" + error.getPlainDescription(true));

        }
    };
    private SpeechUnderstanderListener speechListener  = new SpeechUnderstanderListener(){

        @Override
        public void onResult(final UnderstanderResult result) {
            // runOnUiThread runs the EditText update on the UI thread whichever thread delivers
            // this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(null != result)
                    {
                        // 显示
                        String text = result.getResultString();
                        if(!TextUtils.isEmpty(text)){
                            resultText.setText( text);
                        }
                    }else{
                        showToast("识别结果不正确");
                    }
                }
            });
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Called for each volume report; with the shared Toast, each report replaces the
            // previous message.
            showToast("当前声音为"+volume);
        }

        @Override
        public void onEndOfSpeech() {
            showToast("说话结束");
        }

        @Override
        public void onBeginOfSpeech() {
            showToast("语音说话开始");
        }

        @Override
        public void onError(final SpeechError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("onError" + error.getPlainDescription(true));
                }
            });
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle arg3) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_understand);
        initViews();
        // 初始化语义理解对象
        understander = SpeechUnderstander.createUnderstander(this, speechInitListener);
        textUnderstander = TextUnderstander.createTextUnderstander(this, textInitListener);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);


    }
    private void initViews() {
        findViewById(R.id.text_understander).setOnClickListener(this);
        findViewById(R.id.start_understander).setOnClickListener(this);
        resultText = (EditText)findViewById(R.id.understander_text);
        findViewById(R.id.understander_stop).setOnClickListener(this);
        findViewById(R.id.understander_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The check covers the text button too, although that button uses textUnderstander.
        if (null == understander) {
            showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        switch (view.getId()) {
            case R.id.text_understander:
                resultText.setText("");
                // The text request always uses this fixed string; pressing again while it is still
                // running cancels it instead of starting another request.
                String text = "天气";
                showToast(text);
                if (textUnderstander.isUnderstanding()) {
                    textUnderstander.cancel();
                    showToast("取消");
                } else {
                    errorCode = textUnderstander.understandText(text, textListener);
                    if (errorCode != 0) {
                        showToast("语义理解失败,错误码:" + errorCode);
                    }
                }
                break;
            case R.id.start_understander:

                resultText.setText("");
                // Parameters are applied on every press of this button, including the press that
                // stops recording.
                configureParams();
                // One button both starts and stops. The start result is kept in errorCode, and 0
                // counts as success.
                if (understander.isUnderstanding()) {
                    understander.stopUnderstanding();
                    showToast("停止录音");
                } else {
                    errorCode = understander.startUnderstanding(speechListener);
                    if (errorCode != 0) {
                        showToast("语义理解失败,错误码:" + errorCode);
                    }else {
                        showToast("开始");
                    }
                }
                break;
            case R.id.understander_stop:
                understander.stopUnderstanding();
                showToast("停止语义理解");
                break;
            case R.id.understander_cancel:
                understander.cancel();
                showToast("取消语义理解");
                break;

            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech object is always cancelled before destroy when it exists; the text object is
        // cancelled only if it is still understanding.
        if (null != understander) {
            // 销毁语义理解对象
            understander.cancel();
            understander.destroy();
        }
        if( null != textUnderstander ){
            if( textUnderstander.isUnderstanding() ){
                textUnderstander.cancel();
            }
            textUnderstander.destroy();
        }
    }

    /**
     * Uses the Toast made in onCreate, so it must not run before that assignment.
     */
    final void showToast(String text) {
        toast.setText(text);
        toast.show();
    }

    final void showToastWithDuration(String text, int duration) {
        int originalDuration = toast.getDuration();
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
        toast.setDuration(originalDuration);
    }

    final int parseErrorCode(String strJson) {
        int errorCode = 0;

        try {
            JSONObject json = new JSONObject(strJson);
            JSONObject errorJson = json.optJSONObject("error");
            if (errorJson != null) {
                errorCode = errorJson.optInt("code");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return errorCode;
    }


    /**
     * 参数设置
     */
    public void configureParams() {
        // 设置语言
        understander.setParameter("language", "zh_cn");
        // 设置语言区域
        understander.setParameter("accent", "111");

        // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        understander.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        understander.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        understander.setParameter("asr_ptt", "1");

        // 设置音频格式和保存路径
        understander.setParameter("audio_format", "wav");
        // The recording goes under the external storage root as msc/sud.wav, in the wav format set
        // just above.
        understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/sud.wav");
    }

    @Override
    protected void onResume() {
        // 开放统计 移动数据统计分析
        FlowerCollector.onResume(this);
        // onPageStart follows onResume here, and onPause below calls onPageEnd before onPause, so
        // the page interval lies inside the resume–pause span.
        FlowerCollector.onPageStart(pageName);
        super.onResume();
    }
    @Override
    protected void onPause() {
        // 开放统计 移动数据统计分析
        FlowerCollector.onPageEnd(pageName);
        FlowerCollector.onPause(this);
        super.onPause();
    }
}
