/*
 * Holds static lookup tables that map bracketed text tokens such as "[微笑]" to drawable resource
 * ids. Two static initializer blocks fill the tables the first time the class is used, and the
 * tables then stay shared, public and mutable for the life of the process. Each table is a
 * LinkedHashMap, so iterating it yields keys in the order they were first put, and any code
 * walking a map sees that order. The same token can resolve to different images depending on the
 * table: "[微笑]" gives newemotion_15 from emoticons but emotion_weixiao from emojiMap.
 */
package com.lanmemex.android.health.chat.ui;

import com.lanmemex.android.health.R;

import java.util.LinkedHashMap;

/**
 * All state and behaviour here are static; nothing needs an instance.
 */
public class EmojiUtil {

    /**
     * Created at its declaration so that it already exists when the resourceMap initializer copies
     * its reference. The two names then point at one map, and the static block fills it through
     * emoticons. Static initializers run in textual order, so moving this creation after
     * resourceMap's initializer, or into the static block, would leave resourceMap null.
     */
    public static LinkedHashMap<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

    /**
     * Holds the same tokens and images as emoticons, plus "[得意]" mapped to newemotion_05 in fifth
     * place, giving 35 entries against the 34 in emoticons.
     */
    public static LinkedHashMap<String, Integer> emoticonsAlt;

    /**
     * Filled in the second static block from a separate set of drawables (the emotion_ series and
     * others), so keys it shares with emoticons, such as "[撇嘴]", resolve to different images here.
     */
    public static LinkedHashMap<String, Integer> emojiMap;

    // 聊天表情表(输入栏表情页、表情序号、消息中的表情图片)
    public static LinkedHashMap<String, Integer> resourceMap = emoticons;


    static {

        // Put order fixes iteration order. newemotion_05 is not used in this table, so the ids
        // jump from 04 to 06 between "[发呆]" and "[流泪]".
        emoticons.put("[惊讶]", R.drawable.newemotion_01);
        emoticons.put("[撇嘴]", R.drawable.newemotion_02);
        emoticons.put("[色]", R.drawable.newemotion_03);
        emoticons.put("[发呆]", R.drawable.newemotion_04);
        emoticons.put("[流泪]", R.drawable.newemotion_06);
        emoticons.put("[害羞]", R.drawable.newemotion_07);
        emoticons.put("[闭嘴]", R.drawable.newemotion_08);
        emoticons.put("[睡]", R.drawable.newemotion_09);
        emoticons.put("[大哭]", R.drawable.newemotion_10);
        emoticons.put("[尴尬]", R.drawable.newemotion_11);
        emoticons.put("[发怒]", R.drawable.newemotion_12);
        emoticons.put("[调皮]", R.drawable.newemotion_13);
        emoticons.put("[龇牙]", R.drawable.newemotion_14);
        emoticons.put("[微笑]", R.drawable.newemotion_15);
        emoticons.put("[难过]", R.drawable.newemotion_16);
        emoticons.put("[酷]", R.drawable.newemotion_17);
        emoticons.put("[冷汗]", R.drawable.newemotion_18);
        emoticons.put("[抓狂]", R.drawable.newemotion_19);
        emoticons.put("[吐]", R.drawable.newemotion_20);
        emoticons.put("[偷笑]", R.drawable.newemotion_21);
        emoticons.put("[可爱]", R.drawable.newemotion_22);
        emoticons.put("[白眼]", R.drawable.newemotion_23);
        emoticons.put("[傲慢]", R.drawable.newemotion_24);
        emoticons.put("[饿]", R.drawable.newemotion_25);
        emoticons.put("[困]", R.drawable.newemotion_26);
        emoticons.put("[惊恐]", R.drawable.newemotion_27);
        emoticons.put("[流汗]", R.drawable.newemotion_28);
        emoticons.put("[憨笑]", R.drawable.newemotion_29);
        emoticons.put("[大兵]", R.drawable.newemotion_30);
        emoticons.put("[奋斗]", R.drawable.newemotion_31);
        emoticons.put("[咒骂]", R.drawable.newemotion_32);
        emoticons.put("[疑问]", R.drawable.newemotion_33);
        emoticons.put("[嘘]", R.drawable.newemotion_34);
        emoticons.put("[晕]", R.drawable.newemotion_35);


        emoticonsAlt = new LinkedHashMap<String, Integer>();
        emoticonsAlt.put("[惊讶]", R.drawable.newemotion_01);
        emoticonsAlt.put("[撇嘴]", R.drawable.newemotion_02);
        emoticonsAlt.put("[色]", R.drawable.newemotion_03);
        emoticonsAlt.put("[发呆]", R.drawable.newemotion_04);
        // This is the only key missing from emoticons, and it shifts every later entry one place.
        // For example, zero-based position 4 is "[流泪]" in emoticons but "[得意]" here, so any lookup
        // by position gives different tokens in the two maps.
        emoticonsAlt.put("[得意]", R.drawable.newemotion_05);
        emoticonsAlt.put("[流泪]", R.drawable.newemotion_06);
        emoticonsAlt.put("[害羞]", R.drawable.newemotion_07);
        emoticonsAlt.put("[闭嘴]", R.drawable.newemotion_08);
        emoticonsAlt.put("[睡]", R.drawable.newemotion_09);
        emoticonsAlt.put("[大哭]", R.drawable.newemotion_10);
        emoticonsAlt.put("[尴尬]", R.drawable.newemotion_11);
        emoticonsAlt.put("[发怒]", R.drawable.newemotion_12);
        emoticonsAlt.put("[调皮]", R.drawable.newemotion_13);
        emoticonsAlt.put("[龇牙]", R.drawable.newemotion_14);
        emoticonsAlt.put("[微笑]", R.drawable.newemotion_15);
        emoticonsAlt.put("[难过]", R.drawable.newemotion_16);
        emoticonsAlt.put("[酷]", R.drawable.newemotion_17);
        emoticonsAlt.put("[冷汗]", R.drawable.newemotion_18);
        emoticonsAlt.put("[抓狂]", R.drawable.newemotion_19);
        emoticonsAlt.put("[吐]", R.drawable.newemotion_20);
        emoticonsAlt.put("[偷笑]", R.drawable.newemotion_21);
        emoticonsAlt.put("[可爱]", R.drawable.newemotion_22);
        emoticonsAlt.put("[白眼]", R.drawable.newemotion_23);
        emoticonsAlt.put("[傲慢]", R.drawable.newemotion_24);
        emoticonsAlt.put("[饿]", R.drawable.newemotion_25);
        emoticonsAlt.put("[困]", R.drawable.newemotion_26);
        emoticonsAlt.put("[惊恐]", R.drawable.newemotion_27);
        emoticonsAlt.put("[流汗]", R.drawable.newemotion_28);
        emoticonsAlt.put("[憨笑]", R.drawable.newemotion_29);
        emoticonsAlt.put("[大兵]", R.drawable.newemotion_30);
        emoticonsAlt.put("[奋斗]", R.drawable.newemotion_31);
        emoticonsAlt.put("[咒骂]", R.drawable.newemotion_32);
        emoticonsAlt.put("[疑问]", R.drawable.newemotion_33);
        emoticonsAlt.put("[嘘]", R.drawable.newemotion_34);
        emoticonsAlt.put("[晕]", R.drawable.newemotion_35);

    }


    static {
        // This block runs after the first one because static blocks execute in source order, so
        // all three maps are filled once class initialization completes.
        emojiMap = new LinkedHashMap<String, Integer>();
        emojiMap.put("[苹果]", R.drawable.apple);
        // Repeats the previous put with the same key and id, so the map is unchanged.
        emojiMap.put("[苹果]", R.drawable.apple);
        emojiMap.put("[骑车]", R.drawable.bicyclist);
        emojiMap.put("[茄子]", R.drawable.eggplant);
        emojiMap.put("[爱你]", R.drawable.emotion_aini);
        emojiMap.put("[爱心]", R.drawable.emotion_aixin);
        emojiMap.put("[棒棒糖]", R.drawable.emotion_bangbangtang);
        emojiMap.put("[抱抱]", R.drawable.emotion_baobao);
        emojiMap.put("[抱拳]", R.drawable.emotion_baoquan);
        emojiMap.put("[撇嘴]", R.drawable.emotion_biezui);
        emojiMap.put("[闭嘴]", R.drawable.emotion_bizui);
        // Spelled with 呲, so this key does not match "[龇牙]" in emoticons, and a token typed for
        // one table is not found in the other.
        emojiMap.put("[呲牙]", R.drawable.emotion_ciya);
        emojiMap.put("[大兵]", R.drawable.emotion_dabing);
        emojiMap.put("[大哭]", R.drawable.emotion_daku);
        emojiMap.put("[蛋糕]", R.drawable.emotion_dangao);
        emojiMap.put("[打伞]", R.drawable.emotion_dashan);
        emojiMap.put("[得意]", R.drawable.emotion_deyi);
        emojiMap.put("[凋谢]", R.drawable.emotion_diaoxie);
        emojiMap.put("[发呆]", R.drawable.emotion_fadai);
        emojiMap.put("[饭]", R.drawable.emotion_fan);
        emojiMap.put("[奋斗]", R.drawable.emotion_fendou);
        emojiMap.put("[勾引]", R.drawable.emotion_gouying);
        emojiMap.put("[鼓掌]", R.drawable.emotion_guzhang);
        emojiMap.put("[害羞]", R.drawable.emotion_haixiu);
        emojiMap.put("[憨笑]", R.drawable.emotion_hanxiao);
        emojiMap.put("[哈欠]", R.drawable.emotion_haqian);
        emojiMap.put("[喝茶]", R.drawable.emotion_hecai);
        emojiMap.put("[坏笑]", R.drawable.emotion_huaixiao);
        emojiMap.put("[借]", R.drawable.emotion_jie);
        emojiMap.put("[惊恐]", R.drawable.emotion_jingkong);
        emojiMap.put("[惊讶]", R.drawable.emotion_jingya);
        emojiMap.put("[咖啡]", R.drawable.emotion_kafei);
        emojiMap.put("[可爱]", R.drawable.emotion_keai);
        emojiMap.put("[可怜]", R.drawable.emotion_kelian);
        emojiMap.put("[抠鼻]", R.drawable.emotion_koubi);
        emojiMap.put("[哭]", R.drawable.emotion_ku);
        emojiMap.put("[快哭了]", R.drawable.emotion_kuaikule);
        emojiMap.put("[困]", R.drawable.emotion_kun);
        emojiMap.put("[篮球]", R.drawable.emotion_lanqiu);
        emojiMap.put("[冷汗]", R.drawable.emotion_lenghan);
        emojiMap.put("[流泪]", R.drawable.emotion_liulei);
        emojiMap.put("[礼物]", R.drawable.emotion_liwu);
        emojiMap.put("[玫瑰]", R.drawable.emotion_meigui);
        emojiMap.put("[难过]", R.drawable.emotion_nanguo);
        emojiMap.put("[闹钟]", R.drawable.emotion_naozhong);
        emojiMap.put("[不]", R.drawable.emotion_no);
        emojiMap.put("[好的]", R.drawable.emotion_ok);
        emojiMap.put("[啤酒]", R.drawable.emotion_pijiu);
        emojiMap.put("[乒乓]", R.drawable.emotion_pingpang);
        emojiMap.put("[强]", R.drawable.emotion_qiang);
        emojiMap.put("[敲打]", R.drawable.emotion_qiaoda);
        emojiMap.put("[亲亲]", R.drawable.emotion_qinqin);
        emojiMap.put("[糗大了]", R.drawable.emotion_qiudale);
        emojiMap.put("[拳头]", R.drawable.emotion_quantou);
        emojiMap.put("[色]", R.drawable.emotion_se);
        emojiMap.put("[胜利]", R.drawable.emotion_shengli);
        emojiMap.put("[帅]", R.drawable.emotion_shuai);
        emojiMap.put("[睡]", R.drawable.emotion_shui);
        emojiMap.put("[太阳]", R.drawable.emotion_taiyang);
        emojiMap.put("[调皮]", R.drawable.emotion_tiaopi);
        emojiMap.put("[偷笑]", R.drawable.emotion_touxiao);
        emojiMap.put("[委屈]", R.drawable.emotion_weiqu);
        emojiMap.put("[微笑]", R.drawable.emotion_weixiao);
        emojiMap.put("[握手]", R.drawable.emotion_woshou);
        emojiMap.put("[下面]", R.drawable.emotion_xiamian);
        emojiMap.put("[香蕉]", R.drawable.emotion_xiangjiao);
        emojiMap.put("[西瓜]", R.drawable.emotion_xigua);
        emojiMap.put("[嘘]", R.drawable.emotion_xu);
        emojiMap.put("[药]", R.drawable.emotion_yao);
        emojiMap.put("[阴险]", R.drawable.emotion_yingxian);
        emojiMap.put("[疑问]", R.drawable.emotion_yiwen);
        emojiMap.put("[月亮]", R.drawable.emotion_yueliang);
        emojiMap.put("[再见]", R.drawable.emotion_zaijian);
        emojiMap.put("[足球]", R.drawable.emotion_zhuqiu);
        emojiMap.put("[小刀]", R.drawable.fork_and_knife);
        emojiMap.put("[柠檬]", R.drawable.lemon);
        emojiMap.put("[肌肉]", R.drawable.muscle);
        emojiMap.put("[音乐]", R.drawable.musical_note);
        emojiMap.put("[桃子]", R.drawable.peach);
        emojiMap.put("[梨]", R.drawable.pear);
        emojiMap.put("[披萨]", R.drawable.pizza);
        // "[西瓜]" was already put with emotion_xigua. This put replaces the value with watermelon,
        // but under LinkedHashMap's rules the key keeps its earlier place in iteration order.
        emojiMap.put("[西瓜]", R.drawable.watermelon);
        // Keys from here on map to images outside the emotion_ series. Like every entry, they are
        // found only by an exact key match, brackets included.
        emojiMap.put("[反馈1]", R.drawable.fankui1);
        emojiMap.put("[反馈2]", R.drawable.fankui2);
        emojiMap.put("[反馈3]", R.drawable.fankui3);
        emojiMap.put("[反馈4]", R.drawable.fankui4);
        emojiMap.put("[反馈5]", R.drawable.fankui5);
        emojiMap.put("[反馈6]", R.drawable.fankui6);
        emojiMap.put("[饮水]", R.drawable.ys);
        emojiMap.put("[体重]", R.drawable.weight);
        emojiMap.put("[吃饭]", R.drawable.egg);
        // This is the last of 92 puts; the two repeated keys leave 90 entries in the map.
        emojiMap.put("[健康评估]", R.drawable.jkpg);


    }
}
