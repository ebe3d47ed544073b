package com.example.administrator.RYKJMYCLFENG.Model.user.GoldAndSilverK;

public interface GoldAndSilverK {
    /**
     * 金银K线获取数据信息
     * @param MetalType 金银种类
     * @return 返回结果集
     */
     String[][] Data(String MetalType);

}
