#!/usr/bin/env bash
# Makes the placeholder icons in src/main/res/drawable-xxhdpi: one solid shape each with a short word for
# the control's action, a colour of its own, and a control's states told apart by colour and word.
# Shapes: r = rounded rectangle 44x30dp, 1dp clear at each side (buttons), c = circle 24dp, s = circle 20dp,
# k = as r with the word cut out (for icons the code tints whole). Needs ImageMagick and the DejaVu fonts.
# Usage: bash build/make_art.sh
set -e
cd "$(dirname "$0")/.."
out=src/main/res/drawable-xxhdpi
mkdir -p "$out"
font=/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf
im=$(command -v convert-im6.q16 || echo convert)
while IFS='|' read -r name word fill ink shape; do
  case $shape in
    c) size=72x72 box=62x28 draw="circle 35.5,35.5 35.5,0" ;;
    s) size=60x60 box=52x22 draw="circle 29.5,29.5 29.5,0" ;;
    *) size=132x90 box=116x40 draw="roundrectangle 3,0 128,89 18,18" ;;
  esac
  op=over; [ "$shape" = k ] && op=dst-out
  "$im" -size $size xc:none -fill "$fill" -draw "$draw" \
    \( -background none -fill "$ink" -font "$font" -size $box -gravity center "label:$word" \) \
    -gravity center -compose $op -composite -strip -depth 8 -define png:compression-level=9 "$out/$name.png"
done <<'EOF'
ic_action_play|Play|#2E7D32|#FFFFFF|r
ic_action_pause|Pause|#E65100|#FFFFFF|r
ic_action_prev|Prev|#1565C0|#FFFFFF|r
ic_action_next|Next|#00838F|#FFFFFF|r
ic_action_stop|Stop|#C62828|#FFFFFF|r
ic_action_repeat|Repeat|#6A1B9A|#FFFFFF|r
ic_menu_autoscroll|Auto|#AD1457|#FFFFFF|r
ic_action_autoscroll_pause|Pause|#5D4037|#FFFFFF|r
ic_scroll_slower|Slower|#90CAF9|#212121|r
ic_scroll_faster|Faster|#C0CA33|#212121|r
ic_scroll_stop|Stop|#EF9A9A|#212121|r
ic_action_goto|Go to|#FFB300|#212121|r
ic_menu_qc_toogle_mushaf|Mushaf|#00695C|#FFFFFF|r
ic_menu_qc_toogle_list|List|#4527A0|#FFFFFF|r
ic_menu_qc_setting|Settings|#455A64|#FFFFFF|r
ic_murattal_play|Play|#A5D6A7|#212121|s
ic_murattal_pause|Pause|#FFB74D|#212121|s
ic_launcher_back|Back|#616161|#FFFFFF|r
ic_action_translation|Transl.|#283593|#FFFFFF|r
ic_action_share|Share|#0277BD|#FFFFFF|r
ic_action_copy|Copy|#BCAAA4|#212121|r
ic_bookmark_add|Add|#F48FB1|#212121|r
ic_menu_qc_lastread|Last|#80CBC4|#212121|r
ic_share_image|Image|#D84315|#FFFFFF|r
ic_share_text|Text|#4DD0E1|#212121|r
ic_text_smaller|Smaller|#CE93D8|#212121|r
ic_text_bigger|Bigger|#FDD835|#212121|r
ic_action_sync|Sync|#26A69A|#212121|r
ic_action_sort|Sort|#FF7043|#212121|r
ic_action_search|Search|#7986CB|#212121|r
ic_action_menu|Menu|#78909C|#212121|r
ic_menu_qc_rate|Rate|#F06292|#212121|r
ic_menu_qc_info|Info|#4FC3F7|#212121|r
ic_bookmark_folder|Folder|#FFD54F|#212121|r
ic_action_calendar|Calendar|#9575CD|#212121|r
ic_action_refresh|Refresh|#AFB42B|#212121|r
ic_action_help|Help|#BA68C8|#212121|r
ic_action_qibla|Qibla|#8D6E63|#FFFFFF|r
ic_ptime_alert_on|On|#1B5E20|#FFFFFF|c
ic_ptime_alert_off|Off|#BDBDBD|#212121|c
ic_action_download|Download|#81C784|#212121|r
ic_action_delete|Delete|#B71C1C|#FFFFFF|r
ic_search_clear|Clear|#FF8A65|#212121|r
ic_clear_x|Clear|#757575|#000000|k
ic_play_example|Play|#757575|#000000|k
ic_contact_mail|Mail|#E53935|#FFFFFF|r
ic_contact_web|Web|#1E88E5|#FFFFFF|r
ic_contact_instagram|Insta|#8E24AA|#FFFFFF|r
ic_contact_facebook|FB|#3949AB|#FFFFFF|r
EOF
