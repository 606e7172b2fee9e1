/*
 * Shows one weather card: today's text, temperature range and icon from forecasts[0], then up to
 * five further days from forecasts[1..5] in five fixed column slots. One binder instance keeps the
 * binding and four slot arrays in fields. onViewHolderCreated fills them, and bindBinding refills
 * them from its own holder before the helpers run, so the helpers always write into the holder
 * being bound. Weather codes index WeatherEnum, and an out-of-range code falls back to WEATHER1.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.ImageLoader
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BR
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemWeatherBinding
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.result.data.HomeInfo.WeatherDTO.ForecastsDTO
import com.miui.xm_base.utils.WeatherEnum
import com.miui.xm_base.utils.TimeUtils

import app.list.DataBindingItemBinder

class WeatherItem : DataBindingItemBinder<HomeInfo.WeatherDTO, ItemWeatherBinding>() {
    /**
     * Set in onViewHolderCreated and again from the holder in bindBinding, which writes through
     * these fields.
     */
    private lateinit var db: ItemWeatherBinding
    private lateinit var tv1s: Array<TextView>
    private lateinit var tv1_1s: Array<TextView>
    private lateinit var tv1_2s: Array<TextView>
    private lateinit var iv1s: Array<ImageView>

    /**
     * Picks the day drawable when sunRise is 0 and the night drawable otherwise. A negative or
     * too-large weather code throws inside values()[index] and is caught, giving WEATHER1's
     * drawable. For example, code 99 with sunRise 0 yields WEATHER1.day when WeatherEnum has fewer
     * than 100 entries.
     */
    private fun getWeatherRes(data: ForecastsDTO, weather: Int): Int {
        val sunrise = data.sunRise
        val index = weather
        return if (sunrise == 0) {
            try {
                WeatherEnum.values()[index].day
            } catch (e: Exception) {
                WeatherEnum.WEATHER1.day
            }
        } else {
            try {
                WeatherEnum.values()[index].night
            } catch (e: Exception) {
                WeatherEnum.WEATHER1.night
            }
        }
    }

    private fun bindTodayForecast(
        weatherText: String,
        today: HomeInfo.WeatherDTO.TodayDTO?,
        forecast: ForecastsDTO
    ) {
        // 今日天气文本显示
        db.tvToday.text = "$weatherText ${forecast.temperatureTo}${forecast.temperatureUnit}/${forecast.temperatureFrom}${forecast.temperatureUnit}"

        // 今日天气icon
        val weather = forecast.weatherFrom
        // A null weatherFrom of forecasts[0] shows ic_0.
        val res = weather?.let { getWeatherRes(forecast, it) } ?: R.drawable.ic_0
        ImageLoader.loadImageResource(context, res, db.ivToday)
    }

    private fun bindForecasts(item: HomeInfo.WeatherDTO) {
        val forecasts = item.forecasts
        val size = forecasts?.size ?: 0
        // Forecast i fills slot i-1, and the bound min(size, 6) keeps i within the five slots.
        // With 4 forecasts, i runs 1..3 and slots 3 and 4 keep whatever they last showed; with 10
        // forecasts, i runs 1..5.
        for (i in 1 until minOf(size, tv1s.size + 1)) {
            val adapterIndex = i - 1
            val forecast = item.forecasts?.get(i) ?: continue
            // 日期
            if (adapterIndex == 0) {
                tv1s[adapterIndex].text = UiUtils.getText(R.string.weather_tomorrow)
            } else {
                // weekDay must be non-null for forecasts 2 to 5, since !! throws otherwise.
                tv1s[adapterIndex].text = TimeUtils.getWeekdayName(forecast.weekDay!!)
            }

            // 天气
            val escIcon = forecast.weatherFrom?.let {
                getWeatherRes(forecast, it)
            } ?: R.drawable.ic_0

            ImageLoader.loadImageResource(context, escIcon, iv1s[adapterIndex])

            // 最高温度
            tv1_1s[adapterIndex].text =
                "${forecast.temperatureTo}${forecast.temperatureUnit}"
            // 最低温度
            tv1_2s[adapterIndex].text =
                "${forecast.temperatureFrom}${forecast.temperatureUnit}"
        }
    }

    override fun onViewHolderCreated(holder: BaseDBViewHolder<ItemWeatherBinding>) {
        super.onViewHolderCreated(holder)
        this.db = holder.binding
        tv1s = arrayOf(db.tv1, db.tv2, db.tv3, db.tv4, db.tv5)
        tv1_1s = arrayOf(db.tv11, db.tv21, db.tv31, db.tv41, db.tv51)
        tv1_2s = arrayOf(db.tv12, db.tv22, db.tv32, db.tv42, db.tv52)
        iv1s = arrayOf(db.iv1, db.iv2, db.iv3, db.iv4, db.iv5)
    }


    override fun bindBinding(
        holder: BaseDBViewHolder<ItemWeatherBinding>,
        item: HomeInfo.WeatherDTO
    ) {
        // Refreshed here because the fields are shared by every holder this binder creates;
        // without this, the helpers would write into whichever holder was created last.
        this.db = holder.binding
        tv1s = arrayOf(db.tv1, db.tv2, db.tv3, db.tv4, db.tv5)
        tv1_1s = arrayOf(db.tv11, db.tv21, db.tv31, db.tv41, db.tv51)
        tv1_2s = arrayOf(db.tv12, db.tv22, db.tv32, db.tv42, db.tv52)
        iv1s = arrayOf(db.iv1, db.iv2, db.iv3, db.iv4, db.iv5)
        db.setVariable(BR.item, item)

        val weather = item.today?.weather?.let {
            try {
                WeatherEnum.values()[it].weather
            } catch (e: Exception) {
                WeatherEnum.WEATHER1.weather
            }
        }

        item.forecasts?.let { forecasts ->
            if (forecasts.isNotEmpty()) {
                // weather is null when today or today.weather is null, and !! then throws, so a
                // non-empty forecasts list requires today.weather.
                val todayWeather = UiUtils.getText(weather!!)
                val forecast0 = forecasts[0]
                bindTodayForecast(todayWeather, item.today, forecast0)
            }
        }

        // Runs even when forecasts is null or empty; the size then counts as 0 and no slot is
        // touched.
        bindForecasts(item)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemWeatherBinding {
        return ItemWeatherBinding.inflate(layoutInflater, parent, false)
    }

}
