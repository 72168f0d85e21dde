/*
 * Exercises the logistics protocol parsers from the console: one fixed hex-ASCII frame is turned
 * into bytes and parsed by Agree3, then every parser that LogAgree reports is listed as JSON.
 * Results are only printed, never checked.
 */
package com.dorvilin.test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvilin.logistics.Agree;
import com.dorvilin.logistics.Agree3;
import com.dorvilin.logistics.LogAgree;
import com.dorvilin.utils.ByteUtils;

import java.util.List;

public class AgreeTest {
    public static void main(String[] args) {

        agree3();

        findAllAgrees();
    }

    private static void findAllAgrees() {
        List<Agree> allAgrees = LogAgree.findAllAgrees();
        allAgrees.stream().forEach(agree -> {
            System.out.println(JSONObject.toJSONString(agree));
        });
    }

    private static void agree3() {
        String data = "53542c47532c20202020332e33356b670d0a";

        byte[] bytes = ByteUtils.fromHexAscii(data);

        Agree agree = new Agree3(bytes);
        System.out.println(agree.parse());
        // Prints the parser's own fields as JSON, after parse has already run on the same
        // instance.
        System.out.println(JSON.toJSON(agree));
    }
}
