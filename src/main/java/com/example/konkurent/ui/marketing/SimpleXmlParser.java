/*
 * Reads values out of XML strings by plain index searches and builds the small <filters> and
 * <profits> fragments used as action rule XML. The readers match literal text rather than parsed
 * elements, so their results depend on exact spelling, quote style and order. findFilters combines
 * extractTags and parseTag to choose one <filters> block.
 */
package com.example.konkurent.ui.marketing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SimpleXmlParser {

    /**
     * Парсить вказаний тег <tag> з XML-строки.
     * @param xml Вхідний XML-рядок
     * @param tagName Назва тега (без < і /)
     * @return Вміст тега або null, якщо тег не знайдено
     */
    public String parseTag(String xml, String tagName) {
        if (xml == null) return null;

        String startTag = "<" + tagName;
        String endTag = "</" + tagName + ">";

        // The opening tag matches as a prefix, so 'filter' also matches '<filters'. Content starts
        // after the next '>' and ends at the first closing tag. For example, in <a x="1">v</a>
        // with tag a, the '>' is at 8, so the text from 9 up to the '</a>' at 10 gives v.
        int startIndex = xml.indexOf(">", xml.indexOf(startTag)) + 1;
        int endIndex = xml.indexOf(endTag);

        if (startIndex == -1 || endIndex == -1) return null;

        return xml.substring(startIndex, endIndex).trim();
    }

    /**
     * Отримує значення атрибута з XML-строки.
     * @param xml Вхідний XML-рядок
     * @param attributeName Назва атрибута
     * @return Значення атрибута або null
     */
    public String getAttributeValue(String xml, String attributeName) {
        if (xml == null) return null;

        String searchPattern = attributeName + "=\"";
        // Takes the first place where the text name=" appears, even when it ends a longer
        // attribute name, and reads up to the next double quote. Single-quoted values are not
        // found.
        int startIndex = xml.indexOf(searchPattern);

        if (startIndex == -1) return null;

        startIndex += searchPattern.length();
        int endIndex = xml.indexOf("\"", startIndex);
        return ((endIndex == -1) ? null : xml.substring(startIndex, endIndex));
    }
    /**
     * Picks the <filters> block that follows the first block containing type="pack_eq_gt", or that
     * block itself when it is the last one. With no match, the result is the inner text of the
     * first block from parseTag, without its <filters> tags, while a matched result keeps its
     * tags.
     */
    public String findFilters(String xml) {
        if (xml == null) return null;
        String targetType = "pack_eq_gt";
        List<String> filtersList = extractTags(xml, "filters");
        String filter = parseTag(xml, "filters");

        for (int i = 0; i < filtersList.size(); i++) {
            String filtersContent = filtersList.get(i);

            if (filtersContent.contains("type=\"" + targetType + "\"")) {
                if (i + 1 < filtersList.size()) {
                    Log.d("findFilters", "Наступний тег <filters>: є");
                    filter = filtersList.get(i + 1);
                }
                else {
                    Log.d("findFilters", "Наступного тегу <filters> немає.");
                    filter = filtersList.get(i);
                }
                break;
            }
        }
        return filter;
    }
    public static List<String> extractTags(String xml, String tagName) {
        List<String> tags = new ArrayList<>();
        // Only bare <tagName> openings count, so a tag carrying attributes is skipped. Each block
        // runs to the first closing tag after it, and the search resumes past that tag.
        String startTag = "<" + tagName + ">";
        String endTag = "</" + tagName + ">";
        int startIndex = 0;

        while ((startIndex = xml.indexOf(startTag, startIndex)) != -1) {
            int endIndex = xml.indexOf(endTag, startIndex) + endTag.length();
            if (endIndex == -1 || endIndex < startIndex) break;
            tags.add(xml.substring(startIndex, endIndex).trim());
            startIndex = endIndex;
        }
        return tags;
    }
    public String getFilterDefault()
    {
        return "<filters>\n" +
                "<filter id=\"nomens\" type=\"pack_eq_gt\">\n" +
                "<tag>list</tag>\n" +
                "<set_type>some</set_type>\n" +
                "</filter>\n" +
                "</filters>";
    }
    public String getFilterSum(float sum)
    {
        // The float is printed in Java's string form, so 150 becomes 150.0.
        return "<filters>\n" +
                "<filter type=\"pack_sum_eq_gt\">\n" +
                "<sum>" + sum + "</sum>\n" +
                "</filter>\n" +
                "</filters>";
    }
    public String getFilterCount(int count)
    {
        return "<filters>\n" +
                "<filter id=\"nomens\" type=\"pack_qnt_eq_gt\">\n" +
                "<tag>list</tag>\n" +
                "<qnt>" + count + "</qnt>\n" +
                "</filter>\n" +
                "</filters>";
    }
    public String getFilterTime(String begin,String end)
    {
        // begin and end go in as given, with no escaping or format check.
        return "<filters>\n" +
                "<filter type=\"time\">\n" +
                "<begin>" + begin + "</begin><end>" + end + "</end>\n" +
                "</filter>\n" +
                "</filters>";
    }
    public String getFilterDay(int day)
    {
        return "<filters>\n" +
                "<filter type=\"weekdays\">\n" +
                "<days>" + day + "</days>\n" +
                "</filter>\n" +
                "</filters>";
    }
    public String getFilterBonus()
    {
        return "<filters><filter type=\"kard_types\"><types>all</types></filter></filters>";
    }
    /**
     * Each profit builder names the nomens filter, adds one profit element and appends getBonus
     * for the card bonus part.
     */
    public String getProfitGurt(int bonus)
    {
        return "<profits>\n" +
                "<filter>nomens</filter>\n" +
                "<profit type=\"price_type\">1</profit>\n" +
                getBonus(bonus) +
                "</profits>";
    }
    public String getProfitSum(int sum, int bonus)
    {
        return "<profits>\n" +
                "<filter>nomens</filter>\n" +
                "<profit type=\"money\">" + sum + "</profit>\n" +
                getBonus(bonus) +
                "</profits>";
    }
    public String getProfitPercent(int percent, int bonus)
    {
        return "<profits>\n" +
                "<filter>nomens</filter>\n" +
                "<profit type=\"money_percent\">" + percent + "</profit>\n" +
                getBonus(bonus) +
                "</profits>";
    }
    /**
     * A bonus of 1 gives a kard_mod multiplier of 1.0 and 2 gives 2.0. Any other value adds
     * nothing, so the profit then carries no card element. For example, getProfitPercent(10, 2)
     * yields a money_percent profit of 10 plus the 2.0 multiplier.
     */
    public String getBonus(int bonus)
    {
        String kard_mod = "";
        if (bonus == 1) {
            kard_mod = "<profit type=\"kard_mod\" tgt=\"scores_percent\" operation=\"mult\">1.0</profit>\n";
        }
        else if (bonus == 2) {
            kard_mod = "<profit type=\"kard_mod\" tgt=\"scores_percent\" operation=\"mult\">2.0</profit>\n";
        }
        return kard_mod;
    }
}
