/*
 * Wraps a single file element. One constructor takes a received message. The other builds a
 * self-sent message from a local path, storing the path and its file name. bind shows only the
 * file name.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;

import java.io.File;

/**
 * 文件消息
 */
public class FileMessage extends ChatMessage2 {

    public FileMessage(TIMMessage message) {
        super(message);
    }

    public FileMessage(String filePath) {
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        // getName keeps the part after the last separator, e.g. /a/b/report.pdf gives report.pdf.
        elem.setFileName(new File(filePath).getName());
        message.addElement(elem);
    }

    @Override
    public void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler) {
        LinearLayout bubble = getBubbleView(holder);
        TextView textView = new TextView(context);
        // Reads element 0 as a file element; ChatElementFactory picks this class only when it is
        // one.
        textView.setText(((TIMFileElem) message.getElement(0)).getFileName());
        bubble.addView(textView);
        showStatus(holder);
    }
}
