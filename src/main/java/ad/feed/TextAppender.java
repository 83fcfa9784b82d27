package ad.feed;

import app.util2.StringDecoder;

public final class TextAppender {
    /**
     * 解码后追加到 stringBuilder，并返回其全部内容
     * @param content 解码的第一个参数
     * @param result 解码的第二个参数
     * @param stringBuilder 用于拼接的 StringBuilder
     */
    public static String appendTo(String content,String result,StringBuilder stringBuilder) {
        String childContent = StringDecoder.decode(content,result);
        stringBuilder.append(childContent);

        return stringBuilder.toString();
    }
}
