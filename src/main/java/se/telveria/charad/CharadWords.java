/*
 * Holds the charade word lists, each tier kept as a Swedish array and an English array, and hands
 * out one array per tier by the device's language. Each getter reads the first preferred locale
 * from the Context's resources. It returns the Swedish array when that locale's language is "sv"
 * and the English array otherwise. Getters return the instance's own array rather than a copy, so
 * a caller that shuffles or edits the result changes what later calls on the same instance return.
 */
package se.telveria.charad;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

/**
 * All arrays are instance fields built by their initializers, so each new CharadWords carries its
 * own set of lists and there is no shared static state between instances.
 */
public class CharadWords {
    /**
     * Same length and order as easyWords_SE, 65 entries each, so index i names the same word in
     * both languages; "honk" and "curtain" appear twice here just as "tuta" and "gardin" do there.
     */
    public String easyWords_EN[] = {
        "scissor", "book", "prayer", "snow", "grass", "dark", "honk", "lice",
            "party", "honk", "sun", "kiss", "Big", "knot", "dive", "mask", "mountain", "bowl", "clown", "crumb",
            "church", "mosquito", "chain", "cry", "dragon", "whisper", "alarm", "apple",
            "envelope", "windy", "old", "magnet", "flash", "tickle", "tennis", "curtain",
            "curtain", "pay", "hammer", "trumpet", "nightmare", "rowing boat", "christmas tree", "hair dryer",
            "towel", "hungry", "card game", "rocking chair", "rainbow", "kitten", "aircraft", "back pain",
            "flashlight", "queen", "hide", "unicycle", "beach", "drumsticks", "swimming goggles", "fireworks",
            "microwave oven", "Skipping", "remote control", "flying carpet", "brush teeth"
    };

    /**
     * Repeated words ("tuta", "gardin") are separate entries, but each word is shown once per
     * cycle, so a cycle ends after the distinct words.
     */
    public String easyWords_SE[] = {
        "sax", "bok", "bön", "snö", "gräs", "mörk", "tuta", "löss",
            "fest", "tuta","sola", "puss", "stor", "knut", "dyka","mask", "berg", "skål", "clown", "smula",
            "kyrka", "mygga", "kedja", "gråta", "drake", "viska","alarm", "äpple",
            "kuvert", "blåsig", "gammal", "magnet", "blinka", "kittla","tennis", "gardin",
            "gardin", "betala", "hammare", "trumpet", "mardröm", "roddbåt","julgran", "hårtork",
            "handduk", "hungrig","kortspel","gungstol","regnbåge","kattunge","flygplan", "ryggvärk",
            "ficklampa", "drottning","gömma sig", "enhjuling", "badstrand", "trumpinnar", "simglasögon",
            "fyrverkerier", "mikrovågsugn", "hoppa hopprep", "fjärrkontroll", "flygande matta", "borsta tänderna"

    };
    /**
     * Unlike the English arrays, the Swedish tiers from here on are package-private, while
     * getMediumWords still exposes this one through its return value; the last two entries put two
     * accepted answers in one string split by "/".
     */
    String mediumWords_SE[] = {
            "år", "lä", "kub", "gym", "ros", "eld","stad", "dejt",
            "gift", "åska", "garn", "väst","barr", "taxi", "bänk", "polis", "mumie", "apati","rolig", "sushi",
            "gräns", "laser", "peruk", "lakan","musik", "termos", "vinter", "fackla","novell", "linjal",
            "blåbär", "vulkan", "stubbe", "kostym","smutta", "schack", "flagga", "hjärna","grotta", "frukost",
            "skelett", "sjukhus","lekpark", "avokado", "ryggrad", "livsstil","portfölj", "barnvakt",
            "syltburk", "tjuvkika","sopgubbe", "sandlåda", "ekvatorn", "psykolog","smörkniv", "tavelram",
            "satellit", "kattlåda","kafferast", "fågelholk", "suddgummi", "ljusstake","kvicksand", "plastpåse",
            "tidvatten", "kreditkort","dinosaurie", "soluppgång", "lyktstolpe", "havsbotten","födelsedag", "fruktsallad",
            "julkalender", "läsglasögon","godnattsaga", "skådespelare", "varm choklad", "vattendroppe","konversation", "brandvarnare",
            "uttagsautomat","fågelskådning", "bamsekram/björnkram","cykellyse/cykellampa"
    };
    /**
     * Holds 84 entries like mediumWords_SE, in matching order, although the rows are wrapped at
     * different points; the slash-joined alternatives at the end mirror the Swedish ones.
     */
    public String mediumWords_EN[] = {
            "year", "leeward", "cube", "gym", "rose", "Fire", "City", "date",
            "married", "thunder", "yarn", "west", "coniferous", "taxi", "Bench", "police", "mummy", "apathy", "funny", "sushi",
            "limit", "laser", "wig", "sheets", "music", "thermos", "winter", "torch",
            "short story", "ruler", "blueberry", "volcano", "stump", "suit", "sip", "chess",
            "flag", "brain", "cave", "breakfast", "skeleton", "hospital", "playground", "avocado",
            "spine", "lifestyle", "portfolio", "baby-sitter", "jam jar","sneak peek", "garbage man",
            "sandbox","the equator", "psychologist", "butter knife",

            "picture frame", "satellite", "cat box","coffee break", "birdhouse", "eraser", "candlestick",
            "quicksand","plastic bag", "tide", "credit card", "dinosaur","sunrise", "lamp-post", "seabed", "birthday",
            "fruit salad","christmas calendar", "reading glasses", "bedtime story", "actor","hot chocolate", "water drop", "conversation",
            "fire alarm","ATM", "bird-watching", "teddy hug/bear hug", "bike light/bike lamp"
    };
    /**
     * The final entry joins two alternatives with "/" in a single string, so anything that
     * displays or matches words sees it as one item, not two.
     */
    String hardWords_SE[] = {
            "ny", "och", "ull", "halv", "lätt", "öken", "majs", "lila", "guld",
            "vild", "björk", "pixel", "elbil", "spara", "mening", "tisdag", "ordbok", "låtsas",
            "granne", "kasino", "moster", "stamma", "syskon", "bestick", "jupiter", "badanka",
            "advokat", "näckros", "godståg", "rönnbär", "alfabet", "fantasi",
            "inbjudan", "internet", "silhuett", "rymdresa", "namnsdag", "charader",
            "semester", "önskning", "tegelhus", "tonåring", "allergisk", "barnsäker", "mobilmast",
            "rättegång", "rörmokare", "a cappella", "tyngdlöshet", "papperssvan", "återvinning",
            "streckgubbe", "nybörjartur", "princesstårta", "prokrastinera","skärmsläckare",
            "multiplikation","kolsyrat vatten", "bekvämlighetszon", "stående ovationer", "förfalskade pengar",
            "soltorkade tomater","bäst före-datum/utgångsdatum"
    };
    /**
     * Follows hardWords_SE entry for entry, including the slash-joined pair at the end.
     */
    public String hardWords_EN[] = {
            "new", "and", "wool", "half", "light", "desert", "maize", "purple", "gold",
            "wild", "birch", "pixel", "electric car", "save", "sentence", "tuesday", "dictionary", "pretend",
            "neighbour", "casino", "aunt", "stutter", "siblings", "cutlery", "Jupiter", "rubber duck",
            "lawyer", "water lily", "freight train", "rowan-berry", "alphabet", "fantasy",
            "invitation","internet", "silhouette", "space travel", "name day", "charades",
            "vacation", "desire", "brick house", "teenager", "allergic", "childproof", "mobile mast",
            "trial", "plumber", "a cappella", "weightlessness", "paper swan", "recycling",
            "stick man", "beginner's tour", "princess cake", "procrastinate", "screensaver", "multiplication",
            "carbonated water", "comfort zone", "standing ovations", "counterfeit money",
            "sun-dried tomatoes","best before date/expiry date"
    };
    /**
     * Both extra-hard lists are package-private, and none of the getters in this class returns
     * them.
     */
    String extrahardWords_SE[] = {
            "gåta", "hämnd", "fossil", "dialekt", "problem", "déjà vu", "utforska",
            "förklara", "permanent", "evolution", "C-vitamin", "lojalitet", "arbetslös", "kritisera",
            "demokrati", "berättelse", "dubbelagent"
    };
    /**
     * Pairs with extrahardWords_SE in the same order, for example "gåta" with "riddle" and
     * "dubbelagent" with "double agent".
     */
    String extrahardWords_EN[] = {
            "riddle", "revenge", "fossil", "accent", "problem", "déjà vu", "explore",
            "explain", "permanent", "evolution", "Vitamin C", "loyalty", "unemployed", "criticize",
            "democracy", "story", "double agent"
    };
    /**
     * Entries start with a capital letter, unlike the difficulty tiers, and are returned exactly
     * as written.
     */
    String animalWords_SE[] = {
            "Apa", "Gris", "Häst", "Giraff", "Lejon", "Orm", "Mask", "Hund",
            "Katt", "Älg", "Mus", "Spindel", "Fladdermus", "Mygga",
            "Pingvin", "Björn", "Isbjörn", "Höna", "Tupp", "Ko", "Får",
            "Elefant", "Fisk", "Sengångare", "Flodhäst", "Ekorre",
            "Säl", "Kamel", "Gorilla", "Påfågel", "Panda", "Varg",
            "Delfin", "Sköldpadda", "Struts", "Zebra", "Tusenfoting",
            "Krokodil", "Uggla", "Hackspett", "Anka", "Groda",
            "Noshörning", "Kanin", "Krabba", "Kräfta"
    };
    /**
     * Returned by getAnimalWords for every language other than Swedish.
     */
    String animalWords_EN[] = {
            "Monkey", "Pig", "Horse", "Giraffe", "Lion", "Snake", "Mask", "Dog",
            "Cat", "Moose", "Mouse", "Spider", "Bat", "Mosquito",
            "Penguin", "Bear", "Polar bear", "Chicken", "Rooster", "Cow", "Get",
            "Elephant", "Fish", "Sloth", "Hippo", "Squirrel", "Seal", "Camel", "Gorilla",
            "Peacock", "Panda", "Wolf", "Dolphin", "Turtle", "Ostrich", "Zebra", "Centipede",
            "Crocodile", "Owl", "Woodpecker", "Duck", "Frog", "Rhinoceros", "Rabbit", "Crab", "Crayfish"
    };
    /**
     * Returned by getWorkWords when the first preferred locale's language is "sv".
     */
    String workWords_SE[] = {
            "Busschaufför", "Polis", "Brandman", "Frisör", "Tandläkare", "Bonde", "Snickare",
            "Kock", "Fotograf", "Rockstjärna", "Bilmekaniker", "Doktor", "Bagare", "Målare", "Skogshuggare",
            "Hattmakare", "Pilot", "Skeppskapten", "Musiker", "Lärare", "Astronaut", "Dansare", "Djurskötare", "Präst", "Veterinär"
    };
    /**
     * Follows workWords_SE in order, so "Busschaufför" pairs with "Bus driver" and "Veterinär"
     * with "Veterinary".
     */
    String workWords_EN[] = {
            "Bus driver", "Police", "Fire-fighter", "Hairdresser", "Dentist", "Peasant", "Carpenter",
            "Chef", "Photographer", "Rock Star", "car mechanic", "Doctor", "Baker", "Painter", "Lumberjack",
            "Hatter", "Pilot", "The Captain", "Musician", "Teacher", "Astronaut", "Dancer", "Zookeeper",
            "Priest", "Veterinary"
    };

    //Returns the easy words for the language currently used in the phone
    public String[] getEasyWords(Context context) {
        // Only the first entry of the configured locale list counts. A phone set to English first
        // and Swedish second gets easyWords_EN, and a language code such as "nb" or "de" also
        // falls through to English.
        if (ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage().equals("sv")) {
            // Returns the field itself, so changes the caller makes show up in later calls on this
            // instance.
            return easyWords_SE;
        }
        else {
            // English serves as the fallback for every language other than Swedish.
            return easyWords_EN;
        }
    }

    //Returns the medium words for the language currently used in the phone
    public String[] getMediumWords(Context context) {
        // Uses the same first-locale "sv" test as getEasyWords, repeated here rather than shared,
        // so a change to the language rule must be made in every getter.
        if (ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage().equals("sv")) {
            // Returns the package-private Swedish array, so callers outside the package can reach
            // it through this method.
            return mediumWords_SE;
        }
        else {
            // Used for any first locale whose language is not "sv".
            return mediumWords_EN;
        }
    }

    //Returns the hard words for the language currently used in the phone
    public String[] getHardWords(Context context) {
        // The locale is read again on each call, so a language change in the configuration takes
        // effect the next time the method is called.
        if (ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage().equals("sv")) {
            // Returned without copying, like the other getters.
            return hardWords_SE;
        }
        else {
            // English fallback for every non-Swedish language code.
            return hardWords_EN;
        }
    }

    //Returns the animal words for the language currently used in the phone
    public String[] getAnimalWords(Context context) {
        // The same first-locale check decides between the two animal lists.
        if (ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage().equals("sv")) {
            // The Swedish animal list, returned as stored.
            return animalWords_SE;
        }
        else {
            // Used for any language code other than "sv".
            return animalWords_EN;
        }
    }

    //Returns the work words for the language currently used in the phone
    public String[] getWorkWords(Context context) {
        // The same first-locale check decides between the two occupation lists.
        if (ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage().equals("sv")) {
            // The Swedish occupation list, returned as stored.
            return workWords_SE;
        }
        else {
            // English fallback for the occupation words.
            return workWords_EN;
        }
    }

    //Class Constructor
    public CharadWords() {

    }
}
