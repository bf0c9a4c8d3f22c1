/*
 * Holds the wallpapers bundled with the app as AppWallpaper values built from drawable resources.
 * They are a default, destination wallpapers, and themed ones for time of day, weather, season and
 * one solid colour. sortedWallpapers joins 15 fixed entries with the 41 destination entries, and
 * visibleWallpapers filters that list by exact key. The toAppWallpaper mapping looks keys up in
 * sortedWallpapers ignoring case and falls back to defaultWallpaper. Properties of an object
 * initialise in declaration order, so wallpapers and customWallpaper must stay declared above
 * sortedWallpapers, or it would read them before they are set.
 */
package app.wallpaper3

import au.com.afg.R
import au.com.valrevan.travelmode.model.AppWallpaper

/**
 * Catalogue of the wallpapers bundled with the app.
 */
object WallpaperCatalog {

    /**
     * Keyed bg_app, with a fifth drawable argument that the destination entries leave out. It is
     * the first entry of sortedWallpapers and the fallback of toAppWallpaper when no key matches.
     */
    val defaultWallpaper: AppWallpaper =
        AppWallpaper("bg_app", R.drawable.bg_app, R.drawable.bg_app_with_filter, "Surfer", R.drawable.wallpaper_thumbnail_custom)

    // Destination wallpapers, keyed by country code.
    val wallpapers: List<AppWallpaper> = listOf(
        AppWallpaper("VN", R.drawable.bg_vietnam, R.drawable.bg_vietnam_layer, "Vietnam"),
        AppWallpaper("US", R.drawable.bg_usa, R.drawable.bg_united_states_layer, "United States"),
        AppWallpaper("GB", R.drawable.bg_uk, R.drawable.bg_united_kingdom_layer, "United Kingdom"),
        AppWallpaper("TH", R.drawable.bg_thailand, R.drawable.bg_thailand_layer, "Thailand"),
        AppWallpaper("SG", R.drawable.bg_singapore, R.drawable.bg_singapore_layer, "Singapore"),
        AppWallpaper("NZ", R.drawable.bg_nz, R.drawable.bg_new_zealand_layer, "New Zealand"),
        AppWallpaper("JP", R.drawable.bg_japan, R.drawable.bg_japan_layer, "Japan"),
        AppWallpaper("FR", R.drawable.bg_france, R.drawable.bg_france_layer, "France"),
        AppWallpaper("ID", R.drawable.bg_indonesia, R.drawable.bg_indonesia_layer, "Indonesia"),
        AppWallpaper("IN", R.drawable.bg_india, R.drawable.bg_india_layer, "India"),
        AppWallpaper("CN", R.drawable.bg_china, R.drawable.bg_china_layer, "China"),
        AppWallpaper("AE", R.drawable.bg_uae, R.drawable.bg_emirates_layer, "United Arab Emirates"),
        AppWallpaper("AT", R.drawable.bg_austria, R.drawable.bg_austria_layer, "Austria"),
        AppWallpaper("ES", R.drawable.bg_spain, R.drawable.bg_spain_layer, "Spain"),
        AppWallpaper("HK", R.drawable.bg_hk, R.drawable.bg_hongkong_layer, "Hong Kong"),
        AppWallpaper("IT", R.drawable.bg_italy, R.drawable.bg_italy_layer, "Italy"),
        AppWallpaper("MY", R.drawable.bg_malaysia, R.drawable.bg_malaysia_layer, "Malaysia"),
        AppWallpaper("PG", R.drawable.bg_papuanewguinea, R.drawable.bg_papua_new_guinea_layer, "Papua New Guinea"),
        AppWallpaper("DE", R.drawable.bg_germany, R.drawable.bg_germany_layer, "Germany"),
        AppWallpaper("NL", R.drawable.bg_netherlands, R.drawable.bg_netherlands_layer, "Netherlands"),
        AppWallpaper("BE", R.drawable.bg_belgium, R.drawable.bg_belgium_layer, "Belgium"),
        AppWallpaper("CA", R.drawable.bg_canada, R.drawable.bg_canada_layer, "Canada"),
        AppWallpaper("HR", R.drawable.bg_croatia, R.drawable.bg_croatia_layer, "Croatia"),
        AppWallpaper("CZ", R.drawable.bg_czech, R.drawable.bg_czech_layer, "Czechia"),
        AppWallpaper("DK", R.drawable.bg_denmark, R.drawable.bg_denmark_layer, "Denmark"),
        AppWallpaper("FJ", R.drawable.bg_fiji, R.drawable.bg_fiji_layer, "Fiji"),
        AppWallpaper("GR", R.drawable.bg_greece, R.drawable.bg_greece_layer, "Greece"),
        AppWallpaper("HU", R.drawable.bg_hungary, R.drawable.bg_hungary_layer, "Hungary"),
        AppWallpaper("IE", R.drawable.bg_ireland, R.drawable.bg_ireland_layer, "Ireland"),
        AppWallpaper("MX", R.drawable.bg_mexico, R.drawable.bg_mexico_layer, "Mexico"),
        AppWallpaper("NO", R.drawable.bg_norway, R.drawable.bg_norway_layer, "Norway"),
        AppWallpaper("PH", R.drawable.bg_philippines, R.drawable.bg_philippines_layer, "Philippines"),
        AppWallpaper("PL", R.drawable.bg_poland, R.drawable.bg_poland_layer, "Poland"),
        AppWallpaper("PT", R.drawable.bg_portugal, R.drawable.bg_portugal_layer, "Portugal"),
        AppWallpaper("SK", R.drawable.bg_slovakia, R.drawable.bg_slovakia_layer, "Slovakia"),
        AppWallpaper("ZA", R.drawable.bg_southafrica, R.drawable.bg_south_africa_layer, "South Africa"),
        AppWallpaper("KR", R.drawable.bg_southkorea, R.drawable.bg_south_korea_layer, "South Korea"),
        AppWallpaper("SE", R.drawable.bg_sweden, R.drawable.bg_sweden_layer, "Sweden"),
        AppWallpaper("CH", R.drawable.bg_switzerland, R.drawable.bg_switzerland_layer, "Switzerland"),
        AppWallpaper("TW", R.drawable.bg_taiwan, R.drawable.bg_taiwan_layer, "Taiwan"),
        AppWallpaper("TR", R.drawable.bg_turkey, R.drawable.bg_turkey_layer, "Turkey")
    )

    /**
     * Built with the same arguments as defaultWallpaper, so sortedWallpapers holds two entries
     * keyed bg_app, and a firstOrNull key lookup returns defaultWallpaper. The destination part is
     * sorted by friendlyName using plain string order, which is stable. For example, "Hong Kong"
     * comes before "Hungary", and "United Arab Emirates" before "United Kingdom" before "United
     * States".
     */
    private val customWallpaper: AppWallpaper =
        AppWallpaper("bg_app", R.drawable.bg_app, R.drawable.bg_app_with_filter, "Surfer", R.drawable.wallpaper_thumbnail_custom)

    /**
     * All wallpapers: the two "Surfer" wallpapers and the themed wallpapers first, in this fixed
     * order, followed by the destination wallpapers sorted by friendly name.
     */
    val sortedWallpapers: List<AppWallpaper> = listOf(
        defaultWallpaper,
        customWallpaper,
        // Morning
        AppWallpaper("bg_wallpaper_morning", R.drawable.bg_morning, R.drawable.bg_morning_layer, "Morning", R.drawable.wallpaper_thumbnail_time_of_day),
        // Afternoon
        AppWallpaper("bg_wallpaper_afternoon", R.drawable.bg_afternoon, R.drawable.bg_afternoon_layer, "Afternoon", R.drawable.wallpaper_thumbnail_time_of_day),
        // Evening
        AppWallpaper("bg_wallpaper_evening", R.drawable.bg_evening, R.drawable.bg_evening_layer, "Evening", R.drawable.wallpaper_thumbnail_time_of_day),
        // Night
        AppWallpaper("bg_wallpaper_night", R.drawable.bg_night, R.drawable.bg_night_layer, "Night", R.drawable.wallpaper_thumbnail_time_of_day),
        // Overcast
        AppWallpaper("bg_wallpaper_overcast", R.drawable.bg_overcast, R.drawable.bg_overcast_layer, "Overcast", R.drawable.bg_wallpaper_weather_wide),
        // Sunny
        AppWallpaper("bg_wallpaper_sunny", R.drawable.bg_sunny, R.drawable.bg_sunny_layer, "Sunny", R.drawable.bg_wallpaper_weather_wide),
        // Rainy
        AppWallpaper("bg_wallpaper_rainy", R.drawable.bg_rainy, R.drawable.bg_rainy_layer, "Rainy", R.drawable.bg_wallpaper_weather_wide),
        // Thunderstorm
        AppWallpaper("bg_wallpaper_thunderstorm", R.drawable.bg_thunderstorm, R.drawable.bg_thunderstorm_layer, "Thunderstorm", R.drawable.bg_wallpaper_weather_wide),
        // Spring
        AppWallpaper("bg_wallpaper_spring", R.drawable.bg_spring, R.drawable.bg_spring_layer, "Spring", R.drawable.wallpaper_thumbnail_seasons),
        // Summer
        AppWallpaper("bg_wallpaper_summer", R.drawable.bg_summer, R.drawable.bg_summer_layer, "Summer", R.drawable.wallpaper_thumbnail_seasons),
        // Autumn
        AppWallpaper("bg_wallpaper_autumn", R.drawable.bg_autumn, R.drawable.bg_autumn_layer, "Autumn", R.drawable.wallpaper_thumbnail_seasons),
        // Winter
        AppWallpaper("bg_wallpaper_winter", R.drawable.bg_winter, R.drawable.bg_winter_layer, "Winter", R.drawable.wallpaper_thumbnail_seasons),
        // Solids
        AppWallpaper("bg_slate_grey", R.drawable.bg_slate_grey, R.drawable.bg_slate_grey_layer, "Slate grey")
    ) + wallpapers.sortedBy { it.friendlyName }

    /**
     * [sortedWallpapers] without the entry keyed "bg_vector".
     */
    val visibleWallpapers: List<AppWallpaper> = sortedWallpapers.filter { it.key != "bg_vector" }
}
