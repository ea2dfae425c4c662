package com.example.konkurent.ui.settings;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.example.konkurent.R;

/**
 * Settings screen whose switches and text fields write through SettingSet as well as through their
 * own preference storage.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // One SettingSet is shared by all the listeners below, so the bind listeners read the
        // values that the change listeners just set.
        SettingSet setting = new SettingSet(getContext());
        //Находим при помощи метода findPreference нужный нам элемент управления
        SwitchPreferenceCompat switchTSD = findPreference("is_tsd");
        SwitchPreferenceCompat switchConnect = findPreference("smart_connect");

        //Находим при помощи метода findPreference нужный нам элемент управления
        EditTextPreference editIp = findPreference("ip_address");
        EditTextPreference editBase = findPreference("base");

        //Если элемент управления switchTSD существует
        if (switchTSD != null) {
            // The switch is set from the stored value rather than relying only on the XML default.
            boolean switchValue = setting.get_tsd(); //Получаем состояние Switch

            switchTSD.setChecked(switchValue); //Устанавливаем состояние Switch

            //Устанавливаем Listener на Switch для отслеживания его состояния
            switchTSD.setOnPreferenceChangeListener((preference, newValue) -> {
                // For a SwitchPreferenceCompat the new value arrives as a Boolean, so this cast
                // holds.
                boolean isChecked = (Boolean) newValue; //Получаем состояние Switch

                setting.setIs_tsd(isChecked);
                // Returning true accepts the change so the switch flips and stores it; returning
                // false would keep the old state.
                return true;
            });
        }

        //Если элемент управления switchConnect существует
        if (switchConnect != null) {
            boolean switchValue = setting.getSmart_connect(); //Получаем состояние Switch

            switchConnect.setChecked(switchValue); //Устанавливаем состояние Switch

            // Если доступны оба элемента EditTextPreference
            if (editIp != null && editBase != null) {
                //Если Switch находится в позиции Persistent, блокируем editText
                editIp.setEnabled(!switchValue);
                // While smart_connect is on, the IP and base fields are disabled, and they are
                // touched only when both exist.
                editBase.setEnabled(!switchValue);
            }

            //Устанавливаем Listener на Switch для отслеживания его состояния
            switchConnect.setOnPreferenceChangeListener((preference, newValue) -> {
                boolean isChecked = (Boolean) newValue; //Получаем состояние Switch

                setting.setSmart_connect(isChecked);

                // Если доступны оба элемента EditTextPreference
                if (editIp != null && editBase != null) {
                    //Если Switch находится в позиции Persistent, блокируем editText
                    editIp.setEnabled(!isChecked);
                    // The start-up rule is applied again on every toggle, so the fields follow the
                    // switch at once.
                    editBase.setEnabled(!isChecked);
                }
                return true;
            });
        }

        // Назначаем действие по изменению значения для EditTextPreference
        if (editIp != null) {
            editIp.setSummary(setting.get_ip());//Устанавливаем первоначальное состояние Summary для EditText

            //Устанавливаем Listener на EditTextPreference для отслеживания его состояния
            editIp.setOnPreferenceChangeListener((preference, newValue) -> {
                // The summary is set by hand on each change so it shows the new value.
                preference.setSummary(newValue.toString()); //Определяем summary как новое значение EditText
                setting.setIp(newValue.toString());
                return true;
            });

            // Устанавливаем нужный текст для привязанного к EditTextPreference EditText
            // и задаем его как активный
            editIp.setOnBindEditTextListener(editText -> {
                String currentValue = setting.get_ip();
                if (currentValue != null) {
                    editText.setText(currentValue);
                    // Puts the cursor after the existing text so typing continues from its end.
                    editText.setSelection(currentValue.length());
                }
            });
        }

        // Назначаем действие по изменению значения для EditTextPreference
        if (editBase != null) {
            editBase.setSummary(setting.get_base());//Устанавливаем первоначальное состояние Summary для EditText

            //Устанавливаем Listener на EditTextPreference для отслеживания его состояния
            editBase.setOnPreferenceChangeListener((preference, newValue) -> {
                preference.setSummary(newValue.toString()); //Определяем summary как новое значение EditText
                setting.setBase(newValue.toString());
                return true;
            });

            // Устанавливаем нужный текст для привязанного к EditTextPreference EditText
            // и задаем его как активный
            editBase.setOnBindEditTextListener(editText -> {
                String currentValue = setting.get_base();
                if (currentValue != null) {
                    editText.setText(currentValue);
                    editText.setSelection(currentValue.length());
                }
            });
        }
    }
}
