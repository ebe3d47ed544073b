/*
 * Renders a candlestick chart from the tenth string passed in. draw parses that string with
 * DataProcessor, turns its open, high, low and close lists into CandleEntry objects through Model,
 * and labels the x axis with its first list. Every chart call goes through handler.post, while the
 * parsing and data building stay on the thread that calls draw. Both runnables are posted from
 * that one thread, so the handler runs the settings runnable (BasicSettings, CoordinateAxis,
 * LegendIdentifier) before the one that sets the data. The left axis is pinned to the parsed
 * range, and the view starts zoomed 3x horizontally, scrolled to the newest candle.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.candle;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import com.example.administrator.RYKJMYCLFENG.Model.user.kimg.DataProcessor;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

public class KLineChart {

    private CandleStickChart mChart;
    private Handler handler;
    /**
     * Only index 9 is read, as the text given to DataProcessor, so the array needs at least ten
     * elements.
     */
    private String[] MySj;

    public KLineChart(CandleStickChart Chart, Handler mhandler,String[] MySj) {
        this.mChart = Chart;
        this.handler = mhandler;
        this.MySj = MySj;
    }

    //加载K线图的控制函数,为全局主方法
    public void draw() {
        /*解析K线数据*/
        final DataProcessor dataProcessor = new DataProcessor(MySj[9]);
        // Called before the first post, so the getters used afterwards, including getMax and
        // getMin inside the posted runnable, come after load.
        dataProcessor.load();
        /*画图主体实现*/
        //加载画图基础设置入口
        handler.post(new Runnable() {
            @Override
            public void run() {
                //加载画图基础设置
                BasicSettings();
                //加载画图坐标轴设置
                CoordinateAxis(dataProcessor);
                //加载画图图例标识设置
                LegendIdentifier();
            }
        });
        //加载[kc]数据模型
        Model modelChart = new Model();
        //kc源数据[kcList]: 绘制图像数据集
        List<CandleEntry> kcList = modelChart.getCandleEntries(dataProcessor.getList1(),
                dataProcessor.getList2(), dataProcessor.getList3(), dataProcessor.getList4());
        //[CandleDataSet] 蜡烛的数据格式化
        final CandleDataSet set = new CandleDataSet(kcList, "data");
        set.setHighlightEnabled(false);// 设置是否可以高亮显示
        set.setAxisDependency(YAxis.AxisDependency.LEFT);//k图坐标
        set.setShadowColor(Color.DKGRAY);// 阴影颜色
        // With this true, each wick takes its candle's rising or falling color, and the DKGRAY set
        // just above is not what shows.
        set.setShadowColorSameAsCandle(true);//阴影跟随蜡烛颜色
        set.setShadowWidth(0.7f);// 上下线宽度
        // These two argb values are repeated by hand in LegendIdentifier with the same rise and
        // fall meaning, so a change here must be made there too.
        set.setDecreasingColor(Color.argb(255, 0, 176, 125));//下跌蜡烛颜色
        set.setDecreasingPaintStyle(Paint.Style.FILL);//下跌蜡烛样式
        set.setIncreasingColor(Color.argb(255, 255, 83, 83));// 上涨蜡烛颜色
        set.setIncreasingPaintStyle(Paint.Style.FILL);// 蜡烛样式
        set.setHighlightLineWidth(1f);//设置点击交点后显示高亮线宽
        set.setDrawValues(false);//不显示数值
        set.setLabel("K线图");
        set.setValueTextColor(Color.WHITE);
        //[xValue] 横坐标时间点位集合
        String[] xValue = new String[dataProcessor.getList0().size()];
        // Labels are matched to candles by index, since Model gives entry i the x value i; list0
        // should therefore be as long as list1.
        for (int i = 0; i <dataProcessor.getList0().size() ; i++) {
            xValue[i] = dataProcessor.getList0().get(i);
        }
        final CandleData data = new CandleData(xValue, set);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mChart.setData(data);
                // Scrolls to the last index, so with the 3x zoom from BasicSettings the newest
                // candles are in view when the data first appears.
                mChart.moveViewToX(dataProcessor.getList0().size() - 1);
            }
        });
    }

    //基础设置
    public void BasicSettings() {
        mChart.setDescription("");//图表的描述
        mChart.setNoDataTextDescription("正在加载中…….");//无数据时显示的文字
        mChart.setDrawGridBackground(false);//设置网状背景图
        mChart.setBackgroundColor(Color.argb(255, 24, 27, 31));//设置整张图的背景颜色
        mChart.setTouchEnabled(true);//设置是否可以触摸
        mChart.setDragEnabled(true);//设置是否可以拖拽
        mChart.setScaleEnabled(true);//设置是否可以缩放 x 和 y 轴
        mChart.setDoubleTapToZoomEnabled(true);//双击放大或缩小
        mChart.setPinchZoom(false);//两指放大和缩小
        mChart.setScaleYEnabled(false);//禁止y轴进行缩放
        // These two calls override setScaleEnabled(true) above and turn off gesture scaling on
        // both axes, so the starting zoom set below is kept.
        mChart.setScaleXEnabled(false);//禁止x轴进行缩放
        // fitScreen resets the matrix first, so postScale(3f, 1f) always starts from no zoom: 3x
        // horizontally, e.g. 90 candles show about 30 at once, height unchanged.
        mChart.fitScreen();//将图表的缩放重置为原始状态
        mChart.animateX(0);//x由小到大动态效果
        //设置默认可视区域大小
        mChart.getViewPortHandler().getMatrixTouch().postScale(3f, 1f);
    }

    //坐标轴设置
    public void CoordinateAxis(DataProcessor dataProcessor) {
        /*x轴*/
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true); // 是否绘制网格线
        xAxis.setSpaceBetweenLabels(20);// 设置间距
        xAxis.setGridColor(Color.WHITE);// 表格线颜色
        xAxis.setTextColor(Color.WHITE);// 字体颜色
        /*y轴*/
        // 获取左侧y轴
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(true);//是否显示y轴
        axisLeft.setLabelCount(7, false);
        axisLeft.setDrawGridLines(true);//是否绘制网格
        axisLeft.setDrawAxisLine(false);//是否绘制y轴的线
        axisLeft.setGridColor(Color.WHITE);//表格线颜色
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setStartAtZero(false);
        // Pinning max and min to the parsed data keeps this range wherever the view is scrolled;
        // the candle set uses this axis through AxisDependency.LEFT.
        axisLeft.setAxisMaxValue(dataProcessor.getMax());
        axisLeft.setAxisMinValue(dataProcessor.getMin());
        // 获取右侧y轴
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);//是否显示右侧y轴
    }

    //图例标识设置
    public void LegendIdentifier() {
        /*图例标识*/
        // 获得图例
        Legend legend = mChart.getLegend();
        //设置图例显示在图表下方右侧
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        //设置图例样式：方形
        legend.setForm(Legend.LegendForm.SQUARE);
        //设置颜色方块尺寸
        legend.setFormSize(6f);
        //设置图例标识的文本颜色为白色
        legend.setTextColor(Color.WHITE);
        //最终显示的文字
        List<String> labels = new ArrayList<String>();
        labels.add("红涨");
        labels.add("绿跌");
        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(Color.argb(255, 255, 83, 83));
        colorList.add(Color.argb(255, 0, 176, 125));
        //自定义图例标识
        legend.setExtra(colorList, labels);
        //设置显示图例标识为：true
        legend.setEnabled(true);
    }
}
