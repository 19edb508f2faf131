/*
 * Builds the chat-list screen in Compose. ContactScreen gets or creates a ContactViewModel,
 * collects its flows and passes them down through ChatMainView to ChatThread, which shows a
 * spinner, the thread list, the contact list or an empty view. The view model holds the shared
 * state: search text, loading flag, delete-sheet flag, revealed card and both lists all come from
 * it, and every tap goes back to it as a call such as searchContact, startCallProcess or
 * showDeleteChatThreadBottomSheet. ContactScreen also wraps the content in a Reveal overlay for a
 * guide that can appear once at least one thread exists. Rows draw avatars through Coil with
 * name-initial placeholders and format the last-message time relative to today.
 */
package com.galsavik.translation.ui.contact

import app.contact.ui.ChatThreadActionHandler
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.uihelper.LastMessageInfo
import com.galsavik.translation.ui.chatthread.uihelper.MessageType
import com.galsavik.translation.ui.common.view.EmptyStateView
import com.galsavik.translation.ui.common.view.HtmlStyledText
import com.galsavik.translation.ui.common.view.JioOutlineButton
import com.galsavik.translation.ui.common.view.JioRevealSwipe
import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModelFactory
import com.galsavik.translation.ui.helper.CustomTextFieldSearch
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.helper.RevealDirection
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.NoInternetDialogView
import com.galsavik.translation.util.ProgressDialog
import com.galsavik.translation.util.permissions.LaunchPermissionDialog
import kotlinx.coroutines.launch
import unnamed.DeleteBottomSheet
import unnamed.LocalizationManager
import android.text.format.DateUtils
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideCard
import ui.chatthread.lambdas.SearchIconComposable
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Top of the list area: the search field, a divider and ChatThread, plus a delete sheet and a
 * loading dialog driven by view-model flows. A null threadList means the threads are not loaded
 * yet. showNoInternetDialog is called with true when the load cannot start because the network is
 * down.
 */
@Composable
fun ChatMainView(
    modifier: Modifier = Modifier,
    chatThreadModifier: Modifier = Modifier,
    contactViewModel: ContactViewModel,
    contactScreenEnable: Boolean,
    threadList: List<ChatThreadInfo>? = null,
    allContactsAdded: Boolean,
    showNoInternetDialog: (Boolean) -> Unit
) {
    // collectAsState recomposes on each emission, so the field, the dialog and the sheet below
    // follow the view model without keeping local copies.
    val searchQuery = contactViewModel.searchTextQuery.collectAsState()
    val showLoadingDialog = contactViewModel.isLoadingDialog.collectAsState()
    val showDeleteBottomSheet =
        contactViewModel.deleteChatThreadBottomSheetState.collectAsState()

    // The progress dialog sits outside the Column, so it is drawn whenever isLoadingDialog is
    // true, whatever the list state.
    if (showLoadingDialog.value) {
        ProgressDialog {
            // IMPLEMENT CANCEL TASK LOGIC
        }
    }

    // Keyed on whether threadList is null, so the block runs on first composition and then only
    // when the list flips between null and non-null, not on every list change. When offline
    // nothing is fetched, and the parent is told to show its no-internet dialog instead.
    LaunchedEffect(threadList == null) {
        if (isNetworkOnline(JioTranslationUiKit)) contactViewModel.syncContactAndFetchChatThread(false) else showNoInternetDialog(true)
    }

    // The Unit key means this effect is set up once. onDispose calls clearScreenState when
    // ChatMainView leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            contactViewModel.clearScreenState()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The sheet is composed only while the flag is true. Delete passes the view model's
        // current deleteChatThreadId value to its deleteChatThreadId call and then hides the
        // sheet. Dismiss only hides it.
        if (showDeleteBottomSheet.value) {
            DeleteBottomSheet(
                title = LocalizationManager.getLocalizedString("are_you_sure_want_to_delete_chat"),
                onDismiss = {
                    contactViewModel.hideDeleteChatThreadBottomSheet()
                }, onDelete = {
                    contactViewModel.deleteChatThreadId(contactViewModel.deleteChatThreadId.value); contactViewModel.hideDeleteChatThreadBottomSheet()
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field shows searchQuery from the view model and sends each edit to
            // searchContact, so the displayed text is always the value the view model holds.
            CustomTextFieldSearch(
                modifier = Modifier
                    .background(color = Color(0xFFF5F5F5), RoundedCornerShape(50))
                    .padding(4.dp)
                    .height(40.dp)
                    .weight(1f),
                onQueryChange = {
                    contactViewModel.searchContact(it)
                },
                searchText = searchQuery.value,
                placeholder = LocalizationManager.getLocalizedString("search_contacts"),
                leadingContent = {
                    SearchIconComposable()
                },
                trailingContent = {
                    if (searchQuery.value.isNotEmpty()) {
                        // The clear icon appears only for a non-empty query. Clicking it sends an
                        // empty string through the same searchContact path as typing.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Clear",
                            modifier = Modifier.clickable {
                                contactViewModel.searchContact("")
                            }
                        )
                    }
                }
            )
        }

        // The divider uses the same 24 dp inset as the search row and adds 16 dp above and below.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            thickness = 1.dp,
            color = Color(0xFFE0E0E0)
        )


        // The outer modifier is passed again, and ChatThread uses it only for its loading spinner.
        // chatThreadModifier goes to each thread row.
        ChatThread(
            modifier = modifier,
            modifierBoxItem = chatThreadModifier,
            listThreads = threadList,
            contactViewModel, contactScreenEnable, allContactsAdded = allContactsAdded
        )
    }
}

/**
 * Chooses what the list area shows, with the cases checked in order: a null list gives a spinner;
 * a non-empty list or allContactsAdded gives contacts or threads; anything else gives the
 * empty-chat view. Because null is tested first, the contact list also waits behind the spinner
 * until threads have loaded. Example: an empty list with allContactsAdded false gives the empty
 * view, while the same list with allContactsAdded true gives ContactMainView.
 */
@Composable
fun ChatThread(
    modifier: Modifier = Modifier,
    modifierBoxItem: Modifier = Modifier,
    listThreads: List<ChatThreadInfo>?,
    contactViewModel: ContactViewModel,
    contactScreenEnable: Boolean,
    allContactsAdded: Boolean
) {
    when {
        listThreads == null -> {
            LoadingState(modifier)
        }

        !listThreads.isEmpty() || allContactsAdded -> {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // allContactsAdded takes priority over a non-empty thread list: when it is true,
                // contacts are shown even if threads exist. weight(1f) lets either list fill the
                // height left in the Column.
                if (allContactsAdded) {
                    ContactMainView(
                        Modifier
                            .weight(1f),
                        contactViewModel, contactScreenEnable
                    )
                } else {
                    ChatThreadList(
                        modifier = Modifier
                            .weight(1f),
                        modifierBoxItem = modifierBoxItem,
                        listThreads,
                        contactViewModel = contactViewModel
                    )
                }
            }

        }

        else -> {
            EmptyStateView(
                modifier = Modifier.padding(horizontal = 24.dp),
                iconRes = R.drawable.ic_empty_chat,
                contextDesc = "Empty Chat",
                textRes = LocalizationManager.getLocalizedString("desc_empty_chat")
            )
        }
    }
}

/**
 * Lazy list of thread rows. Any scroll first hides the soft keyboard. Each row sends voice,
 * swipe-delete and tap actions back to contactViewModel.
 */
@Composable
fun ChatThreadList(
    modifier: Modifier,
    modifierBoxItem: Modifier = Modifier,
    listThreads: List<ChatThreadInfo>?,
    contactViewModel: ContactViewModel
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    LazyColumn(
        modifier = modifier.nestedScroll(remember {
            // The connection is remembered, so the same object survives recomposition. onPreScroll
            // hides the keyboard before each scroll step and returns Offset.Zero, consuming
            // nothing, so the list scrolls as usual.
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    keyboardController?.hide()
                    return Offset.Zero
                }
            }
        }),
    ) {
        // Keys combine threadId with the text of otherUserIds, so Compose keeps each row's state
        // with the right thread when the list reorders; LazyColumn rejects duplicate keys. Inside
        // the callbacks, it is the ChatThreadInfo handed back by ChatThreadItem, not the outer
        // index it. Voice starts a call only for threads with exactly one other user, building an
        // AllContactInfo from the title and the first other user's phone number and user id.
        listThreads?.let { items ->
            itemsIndexed(items, key = { _, item -> "${item.threadId}-${item.otherUserIds}" }) { it, item ->
                ChatThreadItem(
                    it,
                    item,
                    onVoiceClick = {
                        keyboardController?.hide()
                        if (it.otherUserIds.size == 1)
                            contactViewModel.startCallProcess(AllContactInfo(
                                item.title, item.otherUsers.first().phoneNo, null,
                                true, item.otherUsers.first().userId
                            ))
                    },
                    onRevealSwipeClick = {
                        contactViewModel.showDeleteChatThreadBottomSheet(it.threadId)
                    },
                    // A tap on the row opens the thread's chat.
                    modifier = modifierBoxItem.clickable { ChatThreadActionHandler(0, keyboardController, contactViewModel)(item) },
                    contactViewModel
                )
            }
        }
    }
}

/**
 * One swipeable thread row. Threads with unreadCount > 0 get full-opacity preview text and weight
 * 700; read threads get 65% alpha and weight 500. Swiping from end to start reveals a white delete
 * label. A swipe writes this row's index to the view model with onRevealCard and clears it with
 * onHideCard, and revealedCardIndex is given to JioRevealSwipe alongside revealIndex.
 */
@Composable
fun ChatThreadItem(
    index: Int,
    info: ChatThreadInfo,
    onVoiceClick: (item: ChatThreadInfo) -> Unit,
    onRevealSwipeClick: (item: ChatThreadInfo) -> Unit,
    modifier: Modifier = Modifier,
    contactViewModel: ContactViewModel,
) {
    val textColor = if (info.unreadCount > 0) Color(0xFF141414) else Color(0xFF141414).copy(
        alpha = 0.65f
    )

    val fontWeight = if (info.unreadCount > 0) 700 else 500
    JioRevealSwipe(
        revealIndex = index,
        revealId = contactViewModel.revealedCardIndex,
        onSwipeStart = { contactViewModel.onRevealCard(index) },
        onSwipeEnd = { contactViewModel.onHideCard() },
        onRevealSwipeClick = { onRevealSwipeClick(info) },
        directions = setOf(RevealDirection.EndToStart),
        hiddenContentEnd = {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                val text = LocalizationManager.getLocalizedString("delete_chat")
                Text(
                    text = text,
                    color = Color.White
                )
            }
        },
        content = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(Color.White)
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With one other user, the row shows the thread's profile picture on a light tint.
                // Group threads pass an empty URL on a primaryColor circle.
                if (info.otherUserIds.size == 1) {
                    ContactImageView(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(44.dp)
                            .background(Color(0xFFF0F1F8)),
                        name = info.title,
                        imageUrl = info.profilePicUrl,
                        size = primaryFont.sizeLarge,
                        placeholderSize = 44
                    )
                } else {
                    ContactImageView(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(44.dp)
                            .background(primaryColor),
                        name = info.title,
                        imageUrl = "",
                        size = primaryFont.sizeLarge,
                        placeholderSize = 44
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // Weight 1f lets the title and preview take whatever width the avatar, time and
                // voice icon leave. Long titles are cut to one line with an ellipsis.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        info.title,
                        fontSize = primaryFont.sizeLarge,
                        fontWeight = FontWeight(fontWeight),
                        color = Color(0xFF141414),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis

                    )
                    // A missing lastMessageInfo is replaced with an empty text message, so
                    // LastMessageView always receives a value.
                    LastMessageView(info.lastMessageInfo ?: LastMessageInfo("", MessageType.TEXT, ""), textColor, fontWeight = fontWeight)
                }
                Spacer(modifier = Modifier.width(8.dp))

                Column {
                    // Remembered per lastMessageTime. A positive time gives clock form such as
                    // 09:05 PM; a null or non-positive time gives today's long date with US names.
                    // The branches below then overwrite this value depending on how long ago the
                    // message was sent.
                    var formattedTime = remember(info.lastMessageTime) {
                        if (info.lastMessageTime != null && info.lastMessageTime > 0L) {
                            SimpleDateFormat("hh:mm a", Locale.US).format(Date(info.lastMessageTime))
                        } else {
                            SimpleDateFormat("EEEE dd MMMM", Locale.US).format(Date())
                        }
                    }
                    // A null time is treated as 0, the epoch, which is never today.
                    val isToday = DateUtils.isToday(info.lastMessageTime ?: 0L)
                    // For today, the clock string is kept, with a trailing am or pm upper-cased if
                    // present.
                    formattedTime = if (isToday) {
                        if (formattedTime.endsWith("pm") || formattedTime.endsWith("am")) formattedTime.replace(
                            "pm",
                            "PM"
                        ).replace("am", "AM") else formattedTime
                    } else {
                        // For other days, yesterday is decided by calendar date in the system
                        // zone, so a message sent at 23:50 shows as yesterday at 00:10 even though
                        // it is only 20 minutes old. Otherwise, a message under 7 × 24 × 60 × 60 =
                        // 604800 seconds old and not in the future shows the short weekday in the
                        // device locale. Older messages show day and short month, or a single
                        // space when the time is null. Example: a message two days old is 172800 s
                        // old and shows a weekday.
                        val secondsDiff = ((System.currentTimeMillis() - (info.lastMessageTime ?: 0L)) / 1000)
                        val isYesterday = ChronoUnit.DAYS.between(
                            Instant.ofEpochMilli(info.lastMessageTime ?: 0L).atZone(ZoneId.systemDefault())
                                .toLocalDate(),
                            Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
                        ) == 1L
                        if (isYesterday) LocalizationManager.getLocalizedString("yesterday") else if (
                            secondsDiff > 0L && secondsDiff < 7 * 24 * 60 * 60
                        ) {
                            SimpleDateFormat("EEE", Locale.getDefault()).format(Date(info.lastMessageTime ?: 0L))
                        } else {
                            info.lastMessageTime?.let { SimpleDateFormat("dd MMM", Locale.getDefault()).format(Date(it)) } ?: " "
                        }
                    }
                    // The fixed 58 × 30 dp box keeps the time column the same size in every row,
                    // so titles line up. The text is centred inside it.
                    Text(formattedTime ?: SimpleDateFormat("EEEE dd MMMM", Locale.US).format(Date()),
                        fontSize = primaryFont.sizeExtraSmall,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF141414).copy(alpha = 0.65f),
                        modifier = Modifier
                            .width(58.dp)
                            .height(30.dp)
                            .align(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center
                    )
                    // The badge takes 6 + 16 = 22 dp, so the 22 dp spacer in the else branch keeps
                    // the time at the same height whether or not there are unread messages.
                    if (info.unreadCount > 0) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .clip(CircleShape)
                                .background(Color(0xFFBE0000))
                                .size(16.dp)
                        ) {
                            Text(
                                text = info.unreadCount.toString(),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = primaryFont.sizeSmall,
                                textAlign = TextAlign.Center
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.height(22.dp))

                    }
                }

                Spacer(modifier = Modifier.width(8.dp))
                // The voice icon calls onVoiceClick with this row's info. The caller decides
                // whether a call actually starts.
                Image(
                    painter = painterResource(R.drawable.ic_voice_translation),
                    contentDescription = "Voice",
                    modifier = Modifier
                        .clickable {
                            onVoiceClick(info)
                        },
                    contentScale = ContentScale.None
                )
            }
        }
    )
}

/**
 * Contact list for the contacts mode. A null contacts value shows a spinner. An empty list with a
 * non-empty query shows a not-found message, plus a button to the app's system settings when
 * contactScreenEnable is false. Everything else goes to the lazy list, including an empty list
 * with no query.
 */
@Composable
fun ContactMainView(
    modifier: Modifier = Modifier,
    contactViewModel: ContactViewModel,
    contactScreenEnable: Boolean
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    var showNoInternetDialog by remember { mutableStateOf(false) }
    if (showNoInternetDialog) {
        NoInternetDialogView {
            showNoInternetDialog = false
        }
    }

    val contacts = contactViewModel.listOfAllContactInfo.collectAsState()
    val searchQuery = contactViewModel.searchTextQuery.collectAsState()

    if (contacts.value == null) {
        LoadingState(modifier.padding(horizontal = 24.dp))
    } else if (contacts.value?.isEmpty() == true && searchQuery.value.length > 0) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The localized text has its {key} placeholder replaced by the query, and the query is
            // also passed separately to HtmlStyledText.
            HtmlStyledText(
                Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString(
                    "no_contact_found",
                    mapOf("{key}" to searchQuery.value)
                ),
                searchQuery.value
            )
            if (!contactScreenEnable) {
                Spacer(modifier = Modifier.height(24.dp))
                // Opens Settings.ACTION_APPLICATION_DETAILS_SETTINGS for this package, the system
                // page where the app's permissions can be changed.
                JioOutlineButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 24.dp),
                    onClick = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    },
                    text = LocalizationManager.getLocalizedString("sync_contacts")
                )
            }
        }
    } else {
        // Uses the same keyboard-hiding nested scroll as the thread list.
        LazyColumn(
            modifier = modifier.nestedScroll(remember {
                object : NestedScrollConnection {
                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        keyboardController?.hide()
                        return Offset.Zero
                    }
                }
            }),
        ) {
            val listAllContact = contacts.value
            // Keys use the contact id, falling back to hashCode when id is null. Row taps are
            // enabled only for synced contacts. Both the voice and call buttons go to
            // startCallProcess. The trailing lambda fills ContactItem's clearScreenState parameter
            // with the share-invite action.
            items(listAllContact ?: listOf(), key = { it.id ?: it.hashCode() }) {
                // A tap on a user's row opens a chat with them; the others keep Invite.
                Box(Modifier.clickable(enabled = it.isSyncContact) { ChatThreadActionHandler(2, keyboardController, contactViewModel)(it) }) {
                    ContactItem(it, onVoiceClick = {
                        keyboardController?.hide()
                        contactViewModel.startCallProcess(it)
                    }, onCallClick = {
                        keyboardController?.hide()
                        contactViewModel.startCallProcess(it)
                    }) {
                        HelperClass.shareInvite(context)
                    }
                }
            }
        }
    }
}

/**
 * One contact row. Synced contacts get voice and call buttons. Other contacts get an invite button
 * whose click calls the clearScreenState parameter, which ContactMainView supplies as
 * HelperClass.shareInvite.
 */
@Composable
fun ContactItem(
    contact: AllContactInfo,
    onVoiceClick: (item: AllContactInfo) -> Unit,
    onCallClick: (item: AllContactInfo) -> Unit,
    clearScreenState: () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .height(68.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContactImageView(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(Color(0xFFE7EBF8)),
            name = contact.name,
            imageUrl = contact.profilePicUrl ?: "",
            size = 12.sp,
            placeholderSize = 32
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // Names longer than 15 characters are cut to the first 15 plus "...". For example,
            // ABCDEFGHIJKLMNOPQR (18 characters) becomes ABCDEFGHIJKLMNO.... maxLines and the
            // Ellipsis overflow still apply after that.
            Text(
                text = if (contact.name.length > 15) contact.name.substring(
                    0,
                    15
                ) + "..." else contact.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp
                )
            )
            // Falls back from phone number to email, then to an empty line.
            Text(
                text = contact.phoneNumber ?: contact.email ?: "",
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 20.sp
                )
            )
        }
        // The weighted spacer pushes the buttons to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // isSyncContact chooses the buttons. It is the same flag that enables the row tap in
        // ContactMainView.
        if (contact.isSyncContact) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.clickable {
                        onVoiceClick(contact)
                    },
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_voice_translation),
                        contentDescription = "Voice",
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = LocalizationManager.getLocalizedString("voice"),
                        style = TextStyle(
                            color = Color(0xA6000000),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.clickable {
                        onCallClick(contact)
                    },
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_call_round),
                        contentDescription = "Call",
                        contentScale = ContentScale.None
                    )
                    Spacer(Modifier.height(3.dp))
                    Text(
                        text = LocalizationManager.getLocalizedString("call"),
                        style = TextStyle(
                            color = Color(0xA6000000),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable {
                        clearScreenState()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_invite),
                    contentDescription = "Call",
                    modifier = Modifier.padding(end = 3.dp),
                    contentScale = ContentScale.None
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = LocalizationManager.getLocalizedString("invite"),
                    style = TextStyle(
                        color = Color(0xFF8F005D),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}

/**
 * Loads imageUrl with Coil's SubcomposeAsyncImage at the pixel size of placeholderSize dp; for
 * example, 44 dp at density 3 is 132 px. While loading and on error it draws the name initials
 * with the same modifier, so the clip and background look the same in every state. A loaded image
 * is cropped to fill.
 */
@Composable
fun ContactImageView(
    modifier: Modifier,
    name: String,
    imageUrl: String,
    size: TextUnit = 12.sp,
    placeholderSize: Int
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val sizePx = with(density) { placeholderSize.dp.toPx() }.toInt()

    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .size(sizePx)
            .crossfade(true)
            .build(),
        contentDescription = name,
        modifier = modifier,
        loading = {
            ContactNamePlaceholder(modifier, name, size)
        },
        error = {
            ContactNamePlaceholder(modifier, name, size)
        },
        contentScale = ContentScale.Crop
    )
}

/**
 * Initials come from HelperClass's getNameInitials extension on the name. size sets only the font
 * size; the box size comes from the modifier.
 */
@Composable
fun ContactNamePlaceholder(
    modifier: Modifier = Modifier,
    name: String,
    size: TextUnit = 12.sp
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = with(HelperClass) { name.getNameInitials() },
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFF0C5273),
                fontSize = size,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Entry composable for the screen. The default modelControl comes from viewModel with a factory
 * over the kit's navigator, repositories, call helper, preferences, socket manager and analytics.
 * viewModel returns the instance kept by the current ViewModelStoreOwner, so the factory runs only
 * when none exists yet. The screen owns the no-internet and pro-error dialogs, the back handler
 * and the guide reveal, and passes isContactScreenEnable down both as contactScreenEnable and,
 * negated, as allContactsAdded.
 */
@Composable
fun ContactScreen(
    revealCanvasState: RevealCanvasState,
    modelControl: ContactViewModel = viewModel<ContactViewModel>(
        factory = ContactViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.repositoryModule.contactRepository,
            JioTranslationUiKit.jtCallHelper.callHelper,
            JioTranslationUiKit.repositoryModule.chatMessageRepository,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager,
            JioTranslationUiKit.firebaseAnalyticsManager
        )
    )
) {
    // The cast requires the host to be an Activity; any other context throws ClassCastException.
    val context = LocalContext.current as Activity
    var showNotificationDialog by remember { mutableStateOf(false) }

    val permissionRevealState =
        rememberRevealState()
    val coroutineScope = rememberCoroutineScope()

    val chatThreads = modelControl.listOfChatThreads.collectAsState()
    val contactScreenEnable = modelControl.isContactScreenEnable.collectAsState()
    var showNoInternetDialog by remember { mutableStateOf(false) }
    // The initial value false is used until the flow emits.
    val showProError = modelControl.showProError.collectAsState(false)
    if (showNoInternetDialog) {
        NoInternetDialogView {
            showNoInternetDialog = false
        }
    }
    if (showProError.value) {
        ProUserError(
            errorText = LocalizationManager.getLocalizedString("error_pro_calls"),
            onDismissRequest = { modelControl.resetShowProError() },
        )
    }

    // On ON_STOP the guide overlay is hidden, so it is not left open when the screen stops. hide
    // is suspending, so it runs in a launched coroutine.
    ComposableLifecycle(
        onDispose = {},
        onEvent = { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                coroutineScope.launch {
                    permissionRevealState.hide()
                }
            }
        }
    )
    // Both permission outcomes only reset showNotificationDialog.
    LaunchPermissionDialog(context, false, onGranted = {
        showNotificationDialog = false
    }, onDenied = {
        showNotificationDialog = false
    })
    // System back goes to handleBackPress with the Activity and the current mode flag.
    BackHandler(
        onBack = { modelControl.handleBackPress(context, contactScreenEnable.value, false) }
    )

    // The key is (size ?: 0) >= 1, because the elvis operator binds tighter than >=, so the effect
    // reruns only when the list moves between null or empty and non-empty. It collects the first
    // other user id of each one-to-one thread, skipping threads with no otherUsers and using an
    // empty string for a null id. shouldShowTutorial then decides, and its callback launches the
    // CHAT_LIST_VIEW reveal.
    LaunchedEffect(chatThreads.value?.size ?: 0 >= 1) {
        if (chatThreads.value?.size ?: 0 >= 1) {
            val notGroupChatList = mutableListOf<String>()
            val results = chatThreads.value!!.filter { it.otherUserIds.size == 1 }
            results.forEach {
                if (!it.otherUsers.isNullOrEmpty()) {
                    notGroupChatList += it.otherUsers.first().userId ?: ""
                }
            }
            modelControl.shouldShowTutorial(notGroupChatList) {
                launch {
                    permissionRevealState.reveal(ChatListRevealStates.CHAT_LIST_VIEW)
                }
            }
        }
    }

    // A tap on the highlighted element and a tap on the overlay do the same thing: hide the guide
    // and call setUserGuideDone.
    Reveal(
        revealCanvasState = revealCanvasState,
        onRevealableClick = {
            coroutineScope.launch {
                permissionRevealState.hide()
            }
            modelControl.setUserGuideDone()
        },
        onOverlayClick = {
            coroutineScope.launch {
                permissionRevealState.hide()
            }
            modelControl.setUserGuideDone()
        },
        revealState = permissionRevealState,
        overlayContent = { UserGuideCard(this, it, UserGuideScreenName.CHAT_LIST_SCREEN) }
    ) {
        // Bottom navigation and the translate-button highlight follow contactScreenEnable. A
        // screen change clears the view model's screen state.
        ContactRevealMainContainer(
            modifier = Modifier.fillMaxSize(),
            shouldShowBottomNavigation = contactScreenEnable.value,
            shouldHighlightTranslateButtonBg = contactScreenEnable.value,
            onScreenChange = {
                modelControl.clearScreenState()
            }) {
            // contactScreenEnable true shows threads; false sets allContactsAdded and shows
            // contacts. The no-internet callback writes this screen's dialog flag.
            ChatMainView(
                modifier = Modifier.fillMaxSize(),
                chatThreadModifier = Modifier.fillMaxWidth(),
                modelControl,
                contactScreenEnable.value,
                chatThreads.value,
                !contactScreenEnable.value,
            ) { show ->
                showNoInternetDialog = show
            }
        }

    }
}

/**
 * Preview line for a thread row. Audio messages replace the text with a localized voice-message
 * label and draw a 16 dp mic icon first. Status toBeDeleted replaces the text with the deleted
 * label. Both cases use grey B4B4B4 instead of the passed colour, while the font weight always
 * comes from the caller.
 */
@Composable
fun LastMessageView(
    lastMessageInfo: LastMessageInfo, color: Color, fontWeight: Int
) {
    var lastMessage = lastMessageInfo.lastMessage
    val messageType = lastMessageInfo.messageType
    val status = lastMessageInfo.status

    // Show microphone icon for audio messages
    if (messageType == MessageType.AUDIO) {
        lastMessage = LocalizationManager.getLocalizedString("voice_message")
        // The icon and its 4 dp spacer have no Row of their own, so they are placed by whatever
        // layout calls this function.
        Image(
            painter = painterResource(R.drawable.ic_mic),
            contentDescription = "Audio message",
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
    }

    val textToShow =
        if (status == "toBeDeleted") LocalizationManager.getLocalizedString("message_deleted") else lastMessage

    Text(
        text = textToShow,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            color = if (messageType == MessageType.AUDIO || status == "toBeDeleted")
                Color(0xFFB4B4B4)
            else
                color,
            fontSize = 14.sp,
            fontWeight = FontWeight(fontWeight),
            lineHeight = 20.sp,
        )
    )
}

/**
 * A 32 dp spinner in primaryColor, centred in a full-width column. Callers pass padding or weight
 * through modifier.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            Modifier.size(32.dp),
            color = primaryColor,
            strokeWidth = 5.dp
        )
    }
}
