/*
 * Holds the settings for one word picture (word list, color palette, selected fonts, four size
 * buckets, vertical rotation ratio, fill flag and outline shape) and builds from them the
 * providers that a WordProvider uses to style words. Construction runs init, which reads each
 * setting from SharedPreferences when they are attached and falls back to fixed defaults
 * otherwise. It then wires the color, font, size and rotation providers into one WordProvider.
 * Most setters update their provider and, when preferences are attached, write only their own key;
 * saveToPreferences writes all keys at once. Callers call prepare after changing words so the
 * WordProvider sees the current list.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.fenvidor.cloud.art.color.photos.generator.Shapes.Shapes;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shape choice goes through static state, since mShapes and shapeClassName belong to the class,
 * while words, providers and preferences belong to each instance.
 */
public class WordContent implements Serializable {

    /**
     * Ordered list of fully qualified shape class names; init picks an entry by Utils.shapeID, so
     * each entry's position is its id, and inserting or reordering entries changes which shape an
     * existing id selects. Index 0 is SquareShape.
     */
    private static String[] mShapes = {
            SquareShape.class.getName(),
            Shapes.number_1.class.getName(),
            Shapes.number_2.class.getName(),
            Shapes.number_3.class.getName(),
            Shapes.number_4.class.getName(),
            Shapes.number_5.class.getName(),
            Shapes.number_6.class.getName(),
            Shapes.number_7.class.getName(),
            Shapes.number_8.class.getName(),
            Shapes.number_9.class.getName(),
            Shapes.number_10.class.getName(),
            Shapes.Halloween_18.class.getName(),
            Shapes.Halloween_19.class.getName(),
            Shapes.shape_puzzle.class.getName(),
            Shapes.question_mark.class.getName(),
            Shapes.sad_face.class.getName(),
            Shapes.shape_bell_1.class.getName(),
            Shapes.shape_circle_love.class.getName(),
            Shapes.shape_face_love.class.getName(),
            Shapes.shape_fir_tree_3.class.getName(),
            Shapes.shape_halloween_cat.class.getName(),
            Shapes.shape_heart_2.class.getName(),
            Shapes.shape_heart_3.class.getName(),
            Shapes.shape_heart_4.class.getName(),
            Shapes.shape_heart_5.class.getName(),
            Shapes.shape_heart_6.class.getName(),
            Shapes.shape_heart_keyhole.class.getName(),
            Shapes.shape_human_skull.class.getName(),
            Shapes.shape_human_skull_2.class.getName(),
            Shapes.shape_love_letter.class.getName(),
            Shapes.shape_love_lock.class.getName(),
            Shapes.shape_love_pin_2.class.getName(),
            Shapes.shape_mars_sign.class.getName(),
            Shapes.shape_mitten.class.getName(),
            Shapes.shape_pumpkin.class.getName(),
            Shapes.shape_pumpkin_2.class.getName(),
            Shapes.shape_snowflakes_1.class.getName(),
            Shapes.shape_snowflakes_2.class.getName(),
            Shapes.shape_speech_bubble_love.class.getName(),
            Shapes.shape_star.class.getName(),
            Shapes.HeartWordsShape.class.getName(),

            Shapes.Halloween_1.class.getName(),
            Shapes.Halloween_2.class.getName(),
            Shapes.Halloween_5.class.getName(),
            Shapes.Halloween_6.class.getName(),
            Shapes.Halloween_7.class.getName(),
            Shapes.Halloween_8.class.getName(),
            Shapes.Halloween_9.class.getName(),
            Shapes.Halloween_16.class.getName(),
            Shapes.Halloween_17.class.getName(),
            Shapes.airplane.class.getName(),
            Shapes.alarm_clock.class.getName(),
            Shapes.anchor.class.getName(),
            Shapes.apple_logo.class.getName(),
            Shapes.beverage_cocktail.class.getName(),
            Shapes.beverage_juice.class.getName(),
            Shapes.book.class.getName(),
            Shapes.bulb_on.class.getName(),
            Shapes.camera.class.getName(),
            Shapes.carnival_mask.class.getName(),
            Shapes.church.class.getName(),
            Shapes.cloud.class.getName(),
            Shapes.color_picker.class.getName(),
            Shapes.count_two_hand.class.getName(),
            Shapes.cube.class.getName(),
            Shapes.devil.class.getName(),
            Shapes.dionysus.class.getName(),
            Shapes.dress_girl.class.getName(),
            Shapes.flag.class.getName(),
            Shapes.graduation.class.getName(),
            Shapes.grass.class.getName(),
            Shapes.greek_cross.class.getName(),
            Shapes.guiter.class.getName(),
            Shapes.hand.class.getName(),
            Shapes.hand_welcome.class.getName(),
            Shapes.heart_shepd_pendant.class.getName(),
            Shapes.horse_standing.class.getName(),
            Shapes.ic_gallery.class.getName(),
            Shapes.kledy.class.getName(),
            Shapes.lion_head_symbol.class.getName(),
            Shapes.lion_head_side.class.getName(),
            Shapes.magic_wand.class.getName(),
            Shapes.maple_leaf.class.getName(),
            Shapes.men.class.getName(),
            Shapes.microphone.class.getName(),
            Shapes.money.class.getName(),
            Shapes.money_bag.class.getName(),
            Shapes.moon.class.getName(),
            Shapes.parachute.class.getName(),
            Shapes.pen.class.getName(),
            Shapes.present_box.class.getName(),
            Shapes.psi_1.class.getName(),
            Shapes.recycle_bin.class.getName(),
            Shapes.royal_crown.class.getName(),
            Shapes.shape_flower.class.getName(),
            Shapes.shield.class.getName(),
            Shapes.shopping_cart.class.getName(),
            Shapes.target.class.getName(),
            Shapes.thumbs_up.class.getName(),
            Shapes.toy.class.getName(),
            Shapes.tram.class.getName(),
            Shapes.tree.class.getName(),
            Shapes.umbrella.class.getName(),
            Shapes.user_shield.class.getName(),
            Shapes.Alphabet_a.class.getName(),
            Shapes.Alphabet_b.class.getName(),
            Shapes.Alphabet_c.class.getName(),
            Shapes.Alphabet_d.class.getName(),
            Shapes.Alphabet_e.class.getName(),
            Shapes.Alphabet_f.class.getName(),
            Shapes.Alphabet_g.class.getName(),
            Shapes.Alphabet_h.class.getName(),
            Shapes.Alphabet_i.class.getName(),
            Shapes.Alphabet_j.class.getName(),
            Shapes.Alphabet_k.class.getName(),
            Shapes.Alphabet_l.class.getName(),
            Shapes.Alphabet_m.class.getName(),
            Shapes.Alphabet_n.class.getName(),
            Shapes.Alphabet_o.class.getName(),
            Shapes.Alphabet_p.class.getName(),
            Shapes.Alphabet_q.class.getName(),
            Shapes.Alphabet_r.class.getName(),
            Shapes.Alphabet_s.class.getName(),
            Shapes.Alphabet_t.class.getName(),
            Shapes.Alphabet_u.class.getName(),
            Shapes.Alphabet_v.class.getName(),
            Shapes.Alphabet_w.class.getName(),
            Shapes.Alphabet_x.class.getName(),
            Shapes.Alphabet_y.class.getName(),
            Shapes.Alphabet_z.class.getName(),


            Shapes.new_star.class.getName(),
            Shapes.new_Harmmer.class.getName(),
            Shapes.new_Photoshutter.class.getName(),
            Shapes.new_Airpalne.class.getName(),
            Shapes.new_Fireextinguisher.class.getName(),
            Shapes.new_Cloude.class.getName(),
            Shapes.new_Chesshorse.class.getName(),
            Shapes.new_Femaleandmale.class.getName(),
            Shapes.new_OM.class.getName(),
            Shapes.new_Trisul.class.getName(),
            Shapes.new_Gun.class.getName(),
            Shapes.new_Birds1.class.getName(),
            Shapes.new_Birds2.class.getName(),
            Shapes.new_BeerGlass.class.getName(),
            Shapes.new_Tree.class.getName(),
            Shapes.new_Leaf.class.getName(),
            Shapes.new_Key.class.getName(),
            Shapes.new_Trophy.class.getName(),
            Shapes.new_Drop.class.getName(),
            Shapes.new_Mobile.class.getName(),
            Shapes.new_Cube.class.getName(),
            Shapes.new_Fish.class.getName(),
            Shapes.new_Flower.class.getName(),
            Shapes.new_Rose.class.getName(),
            Shapes.new_Ghost.class.getName(),
            Shapes.new_Swastika.class.getName(),
            Shapes.new_Yoga.class.getName(),
            Shapes.new_Man.class.getName(),
            Shapes.new_Car.class.getName(),
            Shapes.new_Groot.class.getName(),
            Shapes.new_PeacockFeather.class.getName(),
            Shapes.new_cake.class.getName(),
            Shapes.new_Bell.class.getName(),
            Shapes.new_IceCream.class.getName(),
            Shapes.ic_death.class.getName(),
            Shapes.ic_ghost.class.getName(),
            Shapes.ic_heart_eyes.class.getName(),
            Shapes.ic_girl.class.getName(),
            Shapes.ic_star.class.getName(),
            Shapes.ic_robot.class.getName(),
            Shapes.ic_cool.class.getName(),
            Shapes.ic_teenager.class.getName(),
            Shapes.ic_poop.class.getName(),
            Shapes.ic_angry.class.getName(),
            Shapes.ic_alien.class.getName(),
            Shapes.ic_little_girl.class.getName(),
            Shapes.ic_tall_hat.class.getName(),
            Shapes.ic_autumn.class.getName(),
            Shapes.ic_halloween_party.class.getName(),
            Shapes.ic_spider.class.getName(),
            Shapes.ic_vinyl.class.getName(),
            Shapes.ic_beard.class.getName(),
            Shapes.ic_joy.class.getName(),
            Shapes.ic_find.class.getName(),
            Shapes.ic_keyhole.class.getName(),
            Shapes.ic_screwdriver.class.getName(),
            Shapes.ic_beard1.class.getName(),
            Shapes.ic_addon.class.getName(),
            Shapes.ic_suitcase.class.getName(),
            Shapes.ic_confusing.class.getName(),
            Shapes.ic_blow_kiss.class.getName(),
            Shapes.ic_settings.class.getName(),
            Shapes.ic_cloud_computing.class.getName(),
            Shapes.ic_like.class.getName(),
            Shapes.ic_clover.class.getName(),
            Shapes.ic_tinder.class.getName(),
            Shapes.ic_maps_and_flags.class.getName(),
            Shapes.ic_home.class.getName(),
            Shapes.ic_comment.class.getName(),
            Shapes.ic_woman.class.getName(),
            Shapes.ic_avatar.class.getName(),
            Shapes.ic_headphones.class.getName(),
            Shapes.ic_moustache.class.getName(),
            Shapes.ic_male_university_graduate_silhouette_with_the_cap.class.getName(),
            Shapes.ic_comb.class.getName(),
            Shapes.ic_snapchat.class.getName(),
            Shapes.ic_musical_note.class.getName(),
            Shapes.ic_hold.class.getName(),
            Shapes.ic_star.class.getName(),
            Shapes.ic_turtle.class.getName(),
            Shapes.ic_door_key.class.getName(),
            Shapes.ic_quill.class.getName(),
            Shapes.ic_visibility.class.getName(),
            Shapes.ic_silent.class.getName(),
            Shapes.ic_sceptic.class.getName(),
            Shapes.ic_music_player.class.getName(),
            Shapes.ic_music_guitar.class.getName(),
            Shapes.ic_standing_up_man.class.getName(),
            Shapes.ic_pin.class.getName(),
            Shapes.ic_car.class.getName(),
            Shapes.ic_cable_car_cabin.class.getName(),
            Shapes.ic_route.class.getName(),
            Shapes.ic_shopping_bag.class.getName(),
            Shapes.ic_hourglass.class.getName(),
            Shapes.ic_clock.class.getName(),
            Shapes.ic_grinning.class.getName(),
            Shapes.ic_wink.class.getName(),
            Shapes.ic_devil_heart_with_two_horns.class.getName(),
            Shapes.ic_black_cross_shield.class.getName(),
            Shapes.ic_house1.class.getName(),
            Shapes.ic_pin_with_large.class.getName(),
            Shapes.ic_web_page_home.class.getName(),
            Shapes.ic_hot_cup_of_coffee.class.getName(),
            Shapes.ic_mammal_seal_shape.class.getName(),
            Shapes.ic_rabbit_shape.class.getName(),
            Shapes.ic_seal.class.getName(),
            Shapes.ic_ray.class.getName(),
            Shapes.ic_warning.class.getName(),



    };



    /**
     * Keys under which settings live in SharedPreferences; SIZE0 to SIZE3 hold the four size
     * buckets in order, as mapped by getSizePreferenceName.
     */
    private static String SIZE0 = "Size0";
    private static String SIZE1 = "Size1";
    private static String SIZE2 = "Size2";
    private static String SIZE3 = "Size3";
    private static String FONTS = "Fonts";
    private static String VERTICAL_RATIO = "Vertical";
    /**
     * Key that holds the words as one text; init moves its content to WORDS and then deletes it.
     */
    private static String TEXT_DEPRECATED = "Text";
    public static String WORDS = "Words";
    public static String BIGGEST_SIZE_COUNT = "BiggestSizeCount";
    /**
     * Static, so it holds the class name picked by the most recent init of any instance, not a
     * value of its own per instance.
     */
    public static String shapeClassName ;
    public static String PALETTE_SETTING = "Palette";
    private static String ALLOW_FILL = "AllowFill";
    private static String SHAPE = "Shape";

    /**
     * mTimestamp, mImage and mBitmap are only stored and returned by this class; none of its
     * methods computes them.
     */
    private long mTimestamp;
    /**
     * The word list; init, setWords and setString may replace it with a list object from a caller,
     * so later changes to that list show through here.
     */
    private ArrayList<String> mWords;
    private TypefaceFactory mTypefaceFactory;
    private String mImage;
    private Bitmap mBitmap;
    /**
     * Whether filling is allowed; true when no preference is stored.
     */
    private boolean mAllowFill;

    /**
     * Fallback canvas size, used when the shape reports no positive width or height, and the size
     * passed to initShape.
     */
    private static int mDefaultCanvasWidth = 1200;
    private static int mDefaultCanvasHeight = 1200;
    /**
     * Providers built by init; wordProvider is constructed from the other four, so init rebuilds
     * it together with them.
     */
    WordProvider wordProvider;
    IColorProvider colorProvider;
    FontProviderImpl fontProvider;
    ISizeProvider sizeProvider;
    private WordsShape mShape;
    /**
     * Fixed at 10 and only read through getBorderWidth.
     */
    private int mBorderWidth = 10;
    /**
     * May be null; each setter here checks it before writing, but saveToPreferences does not.
     */
    private SharedPreferences mPreferences;
    VerticalRotationImpl verticalRotation;

    /**
     * With no preferences attached, init takes every default: the getBreakfastey palette on white,
     * sizes 120, 70, 40 and 30, the three interesting fonts, a biggest-size count of 3, fill
     * allowed and an empty word list.
     */
    public WordContent(){
        init(null);
    }

    /**
     * Preferences are assigned before init runs because init reads all stored settings from them;
     * a non-null words list then replaces the stored words.
     */
    public WordContent(ArrayList<String> words, SharedPreferences preferences){
        mPreferences = preferences;
        init(words);
    }

    /**
     * Maps size bucket indexes 0 to 3 to their preference keys; any other index gives null, which
     * setSize treats as a size with no key to persist.
     */
    private String getSizePreferenceName(int index) {
        switch (index){
            case 0:
                return SIZE0;
            case 1:
                return SIZE1;
            case 2:
                return SIZE2;
            case 3:
                return SIZE3;
            default:
                return null;
        }
    }

    /**
     * Reads each setting and then builds the providers in dependency order: the font provider must
     * exist before setFonts is called, and wordProvider comes last because it takes the color,
     * font, size and rotation providers.
     */
    @SuppressLint("NewApi")
    private void init(ArrayList<String> words) {
        // A palette that is missing, deserializes to null or has no colors is replaced by the
        // default palette.
        String paletteSerialized = mPreferences == null ? null : mPreferences.getString(PALETTE_SETTING, null);
        ColorPalette colorPalette = paletteSerialized != null ? ColorPalette.deserialize(paletteSerialized) : null;
        if (colorPalette == null || colorPalette.getColors().size() == 0) {
            colorPalette = new ColorPalette(ColorPalettes.getBreakfastey(), Color.WHITE);
        }

        // Each size key falls back to its own default, so a partly filled preference file mixes
        // stored and default sizes; with only Size1 stored as 90 the buckets become 120, 90, 40
        // and 30.
        int verticalRatio = mPreferences == null ? VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO : mPreferences.getInt(VERTICAL_RATIO, VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO);
        int size0 = mPreferences == null ? 120 : mPreferences.getInt(SIZE0, 120);
        int size1 = mPreferences == null ? 70 : mPreferences.getInt(SIZE1, 70);
        int size2 = mPreferences == null ? 40 : mPreferences.getInt(SIZE2, 40);
        int size3 = mPreferences == null ? 30 : mPreferences.getInt(SIZE3, 30);

        // Fonts fall back to defaults only when the key is absent; a stored empty set stays empty.
        Set<String> selectedFonts = mPreferences == null ? null : mPreferences.getStringSet(FONTS, null);
        if (selectedFonts == null) {
            selectedFonts = new HashSet<>();
            selectedFonts.add(Fonts.getInterestingFont1().getFontName());
            selectedFonts.add(Fonts.getInterestingFont2().getFontName());
            selectedFonts.add(Fonts.getInterestingFont3().getFontName());
        }

        int biggestSizeCount = mPreferences == null ? 3 : mPreferences.getInt(BIGGEST_SIZE_COUNT, 3);
        mAllowFill = mPreferences == null ? true : mPreferences.getBoolean(ALLOW_FILL, true);


        String wordsString = mPreferences == null ? null : mPreferences.getString(WORDS, null);
        // A stored empty string yields an empty list without parsing; when the key is absent,
        // mWords keeps whatever value it had before init ran.
        if (wordsString != null) {
            mWords = wordsString.isEmpty() ? new ArrayList<String>() : SingleWordParser.parse(wordsString);
        }

        if (mWords == null || mWords.size() == 0) {
            //backward compatibility check
            String deprecatedString = mPreferences == null ? null : mPreferences.getString(TEXT_DEPRECATED, null);
            // setString stores the parsed words under WORDS before the old key is removed, so the
            // next init finds them under the new key.
            if (deprecatedString != null && !deprecatedString.isEmpty()) {
                setString(deprecatedString);
                removeDeprecatedTags();
            }
        }

        // A list passed in becomes the words, whatever was read from preferences above. It is the
        // same list object, not a copy.
        if (words != null) {
            mWords = words;
        }
        // Ensures a non-null list for getString, prepare, setWords and saveToPreferences.
        if(mWords == null) {
            mWords = new ArrayList<>();
        }

        colorProvider = new RandomColorGenerator(colorPalette);
        fontProvider = new FontProviderImpl(Fonts.getFonts(), Fonts.getCommonFont());
        setFonts(selectedFonts);
        verticalRotation = new VerticalRotationImpl(verticalRatio);


        // Utils.shapeID must be a valid index into mShapes, otherwise this line throws
        // ArrayIndexOutOfBoundsException.
        shapeClassName =mShapes[Utils.shapeID];

        Log.e("TAGinit", "init: "+ Utils.shapeID );
        mShape = WordShapes.getShape(shapeClassName);
        // The four sizes are passed in bucket order 0 to 3, matching the SIZE keys.
        sizeProvider = new RandomSizeProviderExceptForBiggest(biggestSizeCount, size0, size1, size2, size3);
        wordProvider = new WordProvider(colorProvider, fontProvider, sizeProvider, verticalRotation);
    }

    @SuppressLint("NewApi")
    private void removeDeprecatedTags() {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.remove(TEXT_DEPRECATED);
            editor.apply();
        }
    }

    public Bitmap bitmap() {
        return mBitmap;
    }

    /**
     * Reruns init on this instance with the other's preferences and word list, so fonts, sizes,
     * rotation and fill come from those preferences rather than from the other's in-memory state.
     * Only the palette is then copied from the other's color provider, overriding the stored one.
     * The word list object is shared, not copied.
     */
    public void copyFrom(WordContent other) {
        mPreferences = other.mPreferences;
        mTypefaceFactory = other.typefaceFactory();
        init(other.getWords());
        colorProvider.setColorPalette(other.colorProvider.getColorPalette());
    }

    public boolean getAllowFill() {
        return mAllowFill;
    }

    public int getBiggestSizeCount() {
        return sizeProvider.getBiggestSizeCount();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Uses the shape's own height when it is positive, else the default; a shape reporting 0 gives
     * 1200.
     */
    public int getCanvasHeight() {
        return mShape.getHeight() > 0 ? mShape.getHeight() : mDefaultCanvasHeight;
    }

    /**
     * Same rule as the height: a positive shape width wins, otherwise 1200.
     */
    public int getCanvasWidth() {
        return mShape.getWidth() > 0 ? mShape.getWidth() : mDefaultCanvasWidth;
    }

    public ColorPalette getColorPalette() {
        return colorProvider.getColorPalette();
    }

    /**
     * Returns the provider's selected set; selectOrUnselectFont and saveToPreferences store this
     * set under FONTS.
     */
    public Set<String> getFonts() {
        return fontProvider.getSelectedFonts();
    }

    public String getImage() {
        return mImage;
    }

    /**
     * True for any ratio above zero, including a custom ratio read from preferences, while
     * setRotation can only set the default ratio or zero.
     */
    public boolean getRotation() {
        return verticalRotation.getHorizontalToVerticalRatio() > 0;
    }

    /**
     * Returns the class name of the shape in use, the same form that setShape and the SHAPE key
     * store.
     */
    public String getShape() {
        return mShape.getClass().getName();
    }

    public int getSize(int sizeId) {
        return sizeProvider.getSize(sizeId);
    }

    /**
     * Collects one size per bucket, in index order, for as many buckets as the size provider
     * reports.
     */
    public List<Integer> getSizes() {
        ArrayList<Integer> result = new ArrayList<>(sizeProvider.getBucketsCount());
        for(int i = 0; i < sizeProvider.getBucketsCount(); ++i) {
            result.add(sizeProvider.getSize(i));
        }
        return result;
    }


    /**
     * Joins with the same separator that setWords and saveToPreferences use for the WORDS key.
     */
    public String getString() {
        return TextUtils.join(SingleWordParser.SEPARATOR, mWords);
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public WordProvider getWordProvider() {
        return wordProvider;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getWords() {
        return mWords;
    }

    public void initBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Only attaches the preferences; nothing is reread, so current settings stay in place while
     * later setters and saveToPreferences write to these preferences.
     */
    public void initPreferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public WordsShape initShape() {
        // Lays the current shape out on the 1200 by 1200 default canvas before returning it.
        mShape.initShape(mDefaultCanvasWidth, mDefaultCanvasHeight);
        return shape();
    }

    public void initTypefaceFactory(TypefaceFactory typefaceFactory) {
        mTypefaceFactory = typefaceFactory;
    }

    public boolean isFontSelected(FontDetails font) {
        return fontProvider.isFontSelected(font);
    }

    /**
     * In this class the word provider receives words only through this method, so call it after
     * any change to the word list, before generating; otherwise the provider keeps its earlier
     * list.
     */
    public void prepare() {
        wordProvider.setWords(mWords);
    }

    /**
     * Writes every setting through one editor and one apply. Preferences must be attached first by
     * the constructor, copyFrom or initPreferences, since mPreferences is dereferenced without a
     * check.
     */
    @SuppressLint("NewApi")
    public void saveToPreferences() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WORDS, TextUtils.join(SingleWordParser.SEPARATOR, mWords));
        editor.putString(PALETTE_SETTING, ColorPalette.serialize(getColorPalette()));
        editor.putInt(VERTICAL_RATIO, verticalRotation.getHorizontalToVerticalRatio());
        // Indexes 0 to 3 always map to non-null keys in getSizePreferenceName.
        editor.putInt(getSizePreferenceName(0), sizeProvider.getSize(0));
        editor.putInt(getSizePreferenceName(1), sizeProvider.getSize(1));
        editor.putInt(getSizePreferenceName(2), sizeProvider.getSize(2));
        editor.putInt(getSizePreferenceName(3), sizeProvider.getSize(3));
        editor.putStringSet(FONTS, getFonts());
        editor.putString(SHAPE, mShape.getClass().getName());
        editor.putInt(BIGGEST_SIZE_COUNT, sizeProvider.getBiggestSizeCount());
        editor.putBoolean(ALLOW_FILL, mAllowFill);
        editor.apply();
    }

    @SuppressLint("NewApi")
    public boolean selectOrUnselectFont(FontDetails fontDetails) {
        boolean result = fontProvider.selectOrUnselectFont(fontDetails);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putStringSet(FONTS, getFonts());
            editor.apply();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public void setAllowFill(boolean allowFill) {
        mAllowFill = allowFill;

        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(ALLOW_FILL, mAllowFill);
            editor.apply();
        }
    }

    @SuppressLint("NewApi")
    public void setBiggestSizeCount(int biggestSizeCount) {
        sizeProvider.setBiggestSizeCount(biggestSizeCount);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(BIGGEST_SIZE_COUNT, sizeProvider.getBiggestSizeCount());
            editor.apply();
        }
    }

    @SuppressLint("NewApi")
    public void setColorPalette(ColorPalette colorPalette) {
        colorProvider.setColorPalette(colorPalette);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(PALETTE_SETTING, ColorPalette.serialize(colorPalette));
            editor.apply();
        }
    }

    public void setFonts(Collection<String> fontNames) {
        fontProvider.setSelectedFonts(fontNames);
    }

    public void setImage(String image) {
        mImage = image;
    }

    @SuppressLint("NewApi")
    public void setRotation(boolean rotate) {
        // true sets the default ratio and false sets 0, so a custom ratio read from preferences is
        // replaced once this is called.
        int newRatio = rotate ? VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO : 0;
        verticalRotation.setHorizontalToVerticalRatio(newRatio);

        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(VERTICAL_RATIO, newRatio);
            editor.apply();
        }
    }

    @TargetApi(9)
    public void setShape(String currentWordsShape) {
        mShape = WordShapes.getShape(currentWordsShape);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(SHAPE, mShape.getClass().getName());
            editor.apply();
        }
    }

    @SuppressLint("NewApi")
    public void setSize(int sizeId, int size) {
        sizeProvider.setSize(sizeId, size);

        if (mPreferences != null) {
            String name = getSizePreferenceName(sizeId);
            if (name != null) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putInt(name, size);
                editor.apply();
            }
        }
    }

    /**
     * Sets buckets by list position starting at 0 and writes nothing to preferences, so
     * saveToPreferences is needed to keep these values.
     */
    public void setSizes(List<Integer> sizes) {
        for(int i = 0; i < sizes.size(); ++i) {
            sizeProvider.setSize(i, sizes.get(i));
        }
    }

    /**
     * Splits the text on newline, comma and semicolon, then hands the result to setWords, which
     * also persists it.
     */
    public void setString(String wordsString) {
        mWords = SingleWordParser.parse(wordsString, "\n,;");
        setWords(mWords);
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    @SuppressLint("NewApi")
    public void setWords(ArrayList<String> words) {
        mWords = words;
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(WORDS, TextUtils.join(SingleWordParser.SEPARATOR, mWords));
            editor.apply();
        }
    }

    public WordsShape shape() {
        return mShape;
    }

    public TypefaceFactory typefaceFactory() {
        return mTypefaceFactory;
    }
}
